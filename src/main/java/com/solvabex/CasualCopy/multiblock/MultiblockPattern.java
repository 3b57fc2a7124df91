/*
 * Contract for deciding whether the blocks around a core position form a finished structure in a
 * given level.
 */
package com.solvabex.CasualCopy.multiblock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface MultiblockPattern {
    boolean isComplete(Level level, BlockPos corePos);
}
