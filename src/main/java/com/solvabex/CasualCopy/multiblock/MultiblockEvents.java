/*
 * Tells synthesizer cores when a block near them is placed or broken. Each event becomes a set of
 * candidate core positions that could own the changed block under the synthesizer shape. Any
 * CasualSynthesizerBlockEntity found at one of them is told either markStructureInvalid (on a
 * break) or invalidateStructureCache (on a placement).
 */
package com.solvabex.CasualCopy.multiblock;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "casual_copy")
public class MultiblockEvents {
    private static final List<Direction> HORIZONTAL_DIRECTIONS = List.of(
        Direction.NORTH,
        Direction.SOUTH,
        Direction.WEST,
        Direction.EAST
    );

    private MultiblockEvents() {
    }

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        notifyNearbyCores(event.getLevel(), event.getPos(), false);
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        // A break forces the invalid state because Forge posts BreakEvent before the block is
        // removed, so re-reading the world at this point would still find the old block.
        notifyNearbyCores(event.getLevel(), event.getPos(), true);
    }

    private static void notifyNearbyCores(LevelAccessor levelAccessor, BlockPos changedPos, boolean forceInvalid) {
        // Returns early unless the accessor is a full Level with f_46443_ unset.
        if (!(levelAccessor instanceof Level level) || level.f_46443_)
            return;

        // The changed block may be the core itself. Each loop pass then steps back from the
        // changed position by the opposite direction to cover a changed side block, and from the
        // position below it to cover a changed block on top. This mirrors the pattern's core, then
        // side, then up offsets. For example, a change one east and one up from a core reaches
        // that core by going down, then west.
        notifyCore(level, changedPos, forceInvalid);
        for (Direction direction : HORIZONTAL_DIRECTIONS) {
            notifyCore(level, changedPos.m_121945_(direction.m_122424_()), forceInvalid);
            notifyCore(level, changedPos.m_7495_().m_121945_(direction.m_122424_()), forceInvalid);
        }
    }

    private static void notifyCore(Level level, BlockPos corePos, boolean forceInvalid) {
        BlockEntity blockEntity = level.m_7702_(corePos);
        if (blockEntity instanceof CasualSynthesizerBlockEntity synthesizer) {
            if (forceInvalid)
                synthesizer.markStructureInvalid();
            else
                synthesizer.invalidateStructureCache();
        }
    }
}
