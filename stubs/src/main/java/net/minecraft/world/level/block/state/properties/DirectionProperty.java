// Stand-in for the host (Minecraft 1.20.1): a block-state property holding a direction.
package net.minecraft.world.level.block.state.properties;

public record DirectionProperty(String name) {
}
