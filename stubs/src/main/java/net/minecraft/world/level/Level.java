// Stand-in for the host (Minecraft 1.20.1): a level: block states, block entities, game time, redstone, and what it plays and shows.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216335_(0L);
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<String> droppedItems = new ArrayList<>();
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RecipeManager recipeManager;
    private long gameTime;

    protected Level(boolean clientSide, RecipeManager recipeManager) {
        this.f_46443_ = clientSide;
        this.recipeManager = recipeManager;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** getBlockEntity */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public Map<BlockPos, BlockState> blockStates() {
        return Map.copyOf(states);
    }

    public List<BlockEntity> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    /** setBlock: the old block's onRemove runs on the server, and block entities come and go with their blocks. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored in this stub and no neighbour updates, onPlace calls or client
        // syncs follow, unlike Minecraft, where bit 1 notifies neighbours and bit 2 sends the
        // change to clients.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.m_60795_()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        } else if (old.m_155947_() && !state.m_60713_(old.m_60734_())) {
            m_46747_(pos);
        }
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null) {
            existing.m_155250_(state);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            m_151523_(entityBlock.m_142194_(pos, state));
        }
        return true;
    }

    /** setBlockEntity */
    public void m_151523_(@Nullable BlockEntity blockEntity) {
        if (blockEntity != null) {
            blockEntity.m_142339_(this);
            BlockEntity old = blockEntities.put(blockEntity.m_58899_(), blockEntity);
            if (old != null && old != blockEntity) {
                old.m_7651_();
            }
        }
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.m_7651_();
        }
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** One game tick: time moves on, then every block entity's ticker runs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : blockEntities()) {
            if (blockEntity.m_58901_()) {
                continue;
            }
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.m_58903_());
                if (ticker != null) {
                    ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
                }
            }
        }
    }

    /** hasNeighborSignal: a signal source on any side powers the block. */
    public boolean m_276867_(BlockPos pos) {
        // Any neighbouring signal source counts here, whatever its power or facing, and power
        // through solid blocks is not seen, unlike Minecraft, which asks each neighbour for its
        // signal toward this block.
        for (Direction direction : Direction.values()) {
            BlockState neighbour = m_8055_(pos.m_121945_(direction));
            if (neighbour.m_60734_().m_7899_(neighbour)) {
                return true;
            }
        }
        return false;
    }

    /** playSound */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded as text here, unlike Minecraft, where they are sent to nearby
        // players.
        sounds.add(String.format(Locale.ROOT, "%s at %s volume %.2f pitch %.2f", sound.name(), pos, volume, pitch));
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f", particle.name(), x, y, z));
    }

    /** sendBlockUpdated */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipeManager;
    }
}
