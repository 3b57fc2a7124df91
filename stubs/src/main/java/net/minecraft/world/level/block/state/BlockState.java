// Stand-in for the host (Minecraft 1.20.1): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public final class BlockState {
    private final Block block;
    private final Map<DirectionProperty, Direction> values;

    public BlockState(Block block, Map<DirectionProperty, Direction> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** getValue */
    public Direction m_61143_(DirectionProperty property) {
        Direction value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " as it does not exist in " + block);
        }
        return value;
    }

    /** hasProperty */
    public boolean m_61138_(DirectionProperty property) {
        return values.containsKey(property);
    }

    /** setValue */
    public BlockState m_61124_(DirectionProperty property, Direction value) {
        // No check that the property exists; the game's setValue throws IllegalArgumentException
        // for a property the block lacks.
        Map<DirectionProperty, Direction> changed = new java.util.HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return block instanceof EntityBlock;
    }

    /** isAir */
    public boolean m_60795_() {
        // Only this one block counts as air; the game also treats cave and void air as air.
        return block == net.minecraft.world.level.block.Blocks.f_50016_;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(block, values);
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString().replace('{', '[').replace('}', ']'));
    }
}
