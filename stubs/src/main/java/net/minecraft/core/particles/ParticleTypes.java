// Stand-in for the host (Minecraft 1.20.1): the particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
    /** ENCHANT */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("minecraft:enchant");

    private ParticleTypes() {
    }
}
