// Stand-in for the host (Minecraft 1.20.1): the server's level; its block changes and block-entity updates reach the client's copy.
package net.minecraft.server.level;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    @Nullable
    public ClientLevel client;

    public ServerLevel(MinecraftServer server) {
        super(false, server.m_129894_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags);
        // Changes reach the client level at once, inside this call, rather than by packets
        // Minecraft sends later.
        if (changed && client != null) {
            client.m_7731_(pos, state, flags);
            BlockEntity blockEntity = m_7702_(pos);
            BlockEntity clientEntity = client.m_7702_(pos);
            if (blockEntity != null && clientEntity != null) {
                clientEntity.handleUpdateTag(blockEntity.m_5995_());
            }
        }
        return changed;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        BlockEntity clientEntity = client == null ? null : client.m_7702_(pos);
        if (blockEntity != null && clientEntity != null) {
            Packet<?> packet = blockEntity.m_58483_();
            if (packet instanceof ClientboundBlockEntityDataPacket dataPacket) {
                clientEntity.onDataPacket(dataPacket);
            }
        }
    }

    /** sendParticles */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(String.format(Locale.ROOT, "%s x%d at %.2f %.2f %.2f", particle.name(), count, x, y, z));
        // Returns the requested count; Minecraft returns how many players the particles were sent
        // to.
        return count;
    }
}
