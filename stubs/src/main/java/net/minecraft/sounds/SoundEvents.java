// Stand-in for the host (Minecraft 1.20.1): the sounds the mod names.
package net.minecraft.sounds;

public final class SoundEvents {
    /** ENCHANTMENT_TABLE_USE */
    public static final SoundEvent f_11887_ = new SoundEvent("minecraft:block.enchantment_table.use");
    /** AMETHYST_BLOCK_CHIME */
    public static final SoundEvent f_144243_ = new SoundEvent("minecraft:block.amethyst_block.chime");
    /** BEACON_AMBIENT */
    public static final SoundEvent f_11737_ = new SoundEvent("minecraft:block.beacon.ambient");
    /** PORTAL_AMBIENT */
    public static final SoundEvent f_12376_ = new SoundEvent("minecraft:block.portal.ambient");

    private SoundEvents() {
    }
}
