// Stand-in for the host (Minecraft 1.20.1): the server's players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_7873_() {
        return server;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }
}
