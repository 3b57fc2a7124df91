/*
 * Client-to-server request that cycles the control mode of a VoidCopyMatrixBlockEntity at a
 * position. Only the position travels: encode writes it and decode reads it back. handle applies
 * the request on the work queue, but only after checking that the sender is near the block.
 */
package com.solvabex.CasualCopy.network;

import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class CycleVoidCopyControlModePacket {
    private final BlockPos pos;

    public CycleVoidCopyControlModePacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(CycleVoidCopyControlModePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
    }

    public static CycleVoidCopyControlModePacket decode(FriendlyByteBuf buffer) {
        return new CycleVoidCopyControlModePacket(buffer.m_130135_());
    }

    public static void handle(CycleVoidCopyControlModePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Requests with no sending player, or from farther than 8 blocks, are dropped
            // silently; 64 is a squared distance measured to the block centre.
            if (player == null || player.m_20275_(
                packet.pos.m_123341_() + 0.5D,
                packet.pos.m_123342_() + 0.5D,
                packet.pos.m_123343_() + 0.5D
            ) > 64.0D) {
                return;
            }

            BlockEntity blockEntity = player.m_9236_().m_7702_(packet.pos);
            // Nothing happens if the position holds another kind of block entity or none.
            if (blockEntity instanceof VoidCopyMatrixBlockEntity matrix) {
                matrix.cycleControlMode();
            }
        });
        context.setPacketHandled(true);
    }
}
