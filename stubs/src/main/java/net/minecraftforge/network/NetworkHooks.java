// Stand-in for the host (Forge 47): opens a menu on the server and, from the extra data, its copy and screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    /**
     * Forge sends an open packet, calls initMenu and posts PlayerContainerEvent.Open; this stub
     * builds the client menu and screen in place and does neither of the last two.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.f_36096_ != null) {
            player.f_36096_.m_6877_(player);
        }
        int containerId = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        player.f_36096_ = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.m_130064_(pos);
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_.connection == player) {
            openOnClient(client, menu.m_6772_(), containerId, provider, extraData);
        }
    }

    private static <T extends AbstractContainerMenu> void openOnClient(Minecraft client, MenuType<T> type, int containerId, MenuProvider provider, FriendlyByteBuf extraData) {
        T clientMenu = type.create(containerId, client.f_91074_.m_150109_(), extraData);
        client.f_91074_.f_36096_ = clientMenu;
        MenuScreens.create(type, client, clientMenu, provider.m_5446_());
    }
}
