/*
 * Client-to-server request to toggle the lock on one slot of a CasualSynthesizerBlockEntity. The
 * position and then the slot index are written, and they are read back in the same order. handle
 * runs the toggle on the work queue once the sender passes a distance check.
 */
package com.solvabex.CasualCopy.network;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ToggleSlotLockPacket {
    private final BlockPos pos;
    private final int slot;

    public ToggleSlotLockPacket(BlockPos pos, int slot) {
        this.pos = pos;
        this.slot = slot;
    }

    public static void encode(ToggleSlotLockPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        // The slot goes out as a var-int, matching the var-int read in decode.
        buffer.m_130130_(packet.slot);
    }

    public static ToggleSlotLockPacket decode(FriendlyByteBuf buffer) {
        return new ToggleSlotLockPacket(buffer.m_130135_(), buffer.m_130242_());
    }

    public static void handle(ToggleSlotLockPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // This is the squared distance to the block centre. Anything beyond 64, which is 8
            // blocks, or a missing sender ends the request.
            if (player == null || player.m_20275_(
                packet.pos.m_123341_() + 0.5D,
                packet.pos.m_123342_() + 0.5D,
                packet.pos.m_123343_() + 0.5D
            ) > 64.0D) {
                return;
            }

            BlockEntity blockEntity = player.m_9236_().m_7702_(packet.pos);
            if (blockEntity instanceof CasualSynthesizerBlockEntity synthesizer) {
                // The slot index is passed through unchecked here; range handling is left to
                // toggleSlotLock.
                synthesizer.toggleSlotLock(packet.slot);
            }
        });
        context.setPacketHandled(true);
    }
}
