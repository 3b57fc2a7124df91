// Stand-in for the host (Minecraft 1.20.1): map colours.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283889_ = new MapColor();

    private MapColor() {
    }
}
