// Stand-in for the host (Minecraft 1.20.1): coloured dust.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override
    public String name() {
        return String.format(java.util.Locale.ROOT, "minecraft:dust(%.2f,%.2f,%.2f)", color.x, color.y, color.z);
    }
}
