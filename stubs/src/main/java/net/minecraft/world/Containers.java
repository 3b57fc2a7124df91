// Stand-in for the host (Minecraft 1.20.1): dropping items into the world.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    /** dropItemStack: the stack becomes item entities at that spot (recorded by the level). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        level.droppedItems.add(String.format(java.util.Locale.ROOT, "%s at %.0f %.0f %.0f", stack.m_41777_(), x, y, z));
    }
}
