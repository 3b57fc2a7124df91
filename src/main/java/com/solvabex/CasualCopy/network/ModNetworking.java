/*
 * Owns the mod's single network channel and registers its three packet types on it. register must
 * run on both sides in the same order, because ids come from a counter: the recipe sync packet
 * gets 0, the slot lock toggle 1 and the control mode cycle 2.
 */
package com.solvabex.CasualCopy.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    /**
     * Client and server accept each other only when both report exactly this string, so changing
     * it cuts off peers still on the old value.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("casual_copy", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    /**
     * Starts at 0 and is advanced only by nextPacketId.
     */
    private static int packetId;

    private ModNetworking() {
    }

    public static void register() {
        CHANNEL.messageBuilder(SyncCasualSynthesizerRecipesPacket.class, nextPacketId(), NetworkDirection.PLAY_TO_CLIENT)
            .encoder(SyncCasualSynthesizerRecipesPacket::encode)
            .decoder(SyncCasualSynthesizerRecipesPacket::decode)
            .consumerMainThread(SyncCasualSynthesizerRecipesPacket::handle)
            .add();

        CHANNEL.messageBuilder(ToggleSlotLockPacket.class, nextPacketId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(ToggleSlotLockPacket::encode)
            .decoder(ToggleSlotLockPacket::decode)
            .consumerMainThread(ToggleSlotLockPacket::handle)
            .add();

        CHANNEL.messageBuilder(CycleVoidCopyControlModePacket.class, nextPacketId(), NetworkDirection.PLAY_TO_SERVER)
            .encoder(CycleVoidCopyControlModePacket::encode)
            .decoder(CycleVoidCopyControlModePacket::decode)
            .consumerMainThread(CycleVoidCopyControlModePacket::handle)
            .add();
    }

    private static int nextPacketId() {
        // Post-increment: returns the current value, then bumps it for the next registration.
        return packetId++;
    }
}
