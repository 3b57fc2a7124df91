// Stand-in for the host (Minecraft 1.20.1): how an item is being displayed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, GUI, GROUND, FIXED
}
