/*
 * Keeps the synthesizer recipe list current and pushes it to clients. After server start and on
 * each datapack sync the server rebuilds the list, rereading the config folder. The sync then
 * sends the list to the player named by the event, or to every online player when none is named.
 * Logging in also sends the current list.
 */
package com.solvabex.CasualCopy.recipe;

import com.solvabex.CasualCopy.network.ModNetworking;
import com.solvabex.CasualCopy.network.SyncCasualSynthesizerRecipesPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "casual_copy")
public class RecipeReloadEvents {
    private RecipeReloadEvents() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        CasualSynthesizerRecipeManager.rebuildServerRecipes(event.getServer().m_129894_());
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Rebuilding before sending makes clients receive the freshly reloaded datapack and config
        // recipes.
        CasualSynthesizerRecipeManager.rebuildServerRecipes(event.getPlayerList().m_7873_().m_129894_());
        // A non-null player means only that player is being synced, so only they get the list.
        if (event.getPlayer() != null) {
            sendRecipes(event.getPlayer());
        } else {
            event.getPlayerList().m_11314_().forEach(RecipeReloadEvents::sendRecipes);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Packets go only to server-side players.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            sendRecipes(serverPlayer);
        }
    }

    private static void sendRecipes(ServerPlayer player) {
        // Targets one player's connection, and the packet carries a snapshot, so a later rebuild
        // cannot change what was sent.
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncCasualSynthesizerRecipesPacket(CasualSynthesizerRecipeManager.getRecipes()));
    }
}
