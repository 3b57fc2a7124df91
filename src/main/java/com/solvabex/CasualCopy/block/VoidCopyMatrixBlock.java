/*
 * Defines the single-block copier. It creates a VoidCopyMatrixBlockEntity and gives the level
 * VoidCopyMatrixBlockEntity::tick as the ticker, but only for that entity's type. When used, it
 * opens the entity's menu for a ServerPlayer. When it is replaced by a different block, it drops
 * the entity's inventory. Unlike the synthesizer core, using it opens the menu with no structure
 * check.
 */
package com.solvabex.CasualCopy.block;

import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;
import com.solvabex.CasualCopy.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The Void Copy Matrix: a single block that copies the item in its input slot.
 */
public class VoidCopyMatrixBlock extends Block implements EntityBlock {
    public VoidCopyMatrixBlock(Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new VoidCopyMatrixBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is chosen by comparing the requested type with the registered
        // VOID_COPY_MATRIX type. The unchecked cast holds only because of that match, and any
        // other type gets no ticker.
        return type == ModBlockEntities.VOID_COPY_MATRIX.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<VoidCopyMatrixBlockEntity>) VoidCopyMatrixBlockEntity::tick
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof VoidCopyMatrixBlockEntity matrix
                && player instanceof ServerPlayer serverPlayer) {
            // The only conditions are that the entity is present and the player is a ServerPlayer.
            // pos goes to the client as extra menu data.
            NetworkHooks.openScreen(serverPlayer, matrix, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real change of block drops the contents, not a state change of this block.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof VoidCopyMatrixBlockEntity matrix) {
            // For example, a state change of this same block keeps the contents, while breaking it
            // into air drops them here.
            matrix.dropInventory();
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
