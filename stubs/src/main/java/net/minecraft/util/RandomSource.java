// Stand-in for the host (Minecraft 1.20.1): the game's random source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** setSeed */
    void m_188584_(long seed);

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float m_188501_() {
                return random.nextFloat();
            }

            public double m_188500_() {
                return random.nextDouble();
            }

            public void m_188584_(long newSeed) {
                random.setSeed(newSeed);
            }
        };
    }
}
