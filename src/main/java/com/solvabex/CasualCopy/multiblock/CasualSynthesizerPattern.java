/*
 * Checks a fixed shape around a core position. For each of the four horizontal directions, the
 * block at goldPos must be Blocks.f_50074_, and the block above goldPos must be Blocks.f_152587_
 * with its LightningRodBlock.f_52588_ property equal to Direction.UP. getLightningRodPositions
 * returns the same four upper positions that isComplete reads, in NORTH, SOUTH, WEST, EAST order.
 */
package com.solvabex.CasualCopy.multiblock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CasualSynthesizerPattern implements MultiblockPattern {
    /**
     * Shared stateless instance; nothing here varies between calls.
     */
    public static final CasualSynthesizerPattern INSTANCE = new CasualSynthesizerPattern();

    private static final List<Direction> HORIZONTAL_DIRECTIONS = List.of(
        Direction.NORTH,
        Direction.SOUTH,
        Direction.WEST,
        Direction.EAST
    );

    @Override
    public boolean isComplete(Level level, BlockPos corePos) {
        // Returns false at the first side that fails, so the remaining sides are not read.
        for (Direction direction : HORIZONTAL_DIRECTIONS) {
            BlockPos goldPos = corePos.m_121945_(direction);
            if (!level.m_8055_(goldPos).m_60713_(Blocks.f_50074_))
                return false;

            BlockState rodState = level.m_8055_(goldPos.m_7494_());
            if (!rodState.m_60713_(Blocks.f_152587_)
                || rodState.m_61143_(LightningRodBlock.f_52588_) != Direction.UP)
                return false;
        }
        return true;
    }

    public List<BlockPos> getLightningRodPositions(BlockPos corePos) {
        return HORIZONTAL_DIRECTIONS.stream()
            .map(direction -> corePos.m_121945_(direction).m_7494_())
            .toList();
    }
}
