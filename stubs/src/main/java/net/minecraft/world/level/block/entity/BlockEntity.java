// Stand-in for the host (Minecraft 1.20.1): a block entity, with Forge's capability and update-tag hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * setChanged, saveAdditional and load do nothing here; the game's setChanged flags the chunk
 * unsaved and updates comparators.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    /** getLevel */
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** getBlockPos */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getBlockState */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** setChanged: the chunk is marked for saving. */
    public void m_6596_() {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata */
    public final CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        // A type with no registry key gets the text "null" as its id here; the game throws a
        // RuntimeException instead.
        tag.m_128359_("id", String.valueOf(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket */
    @Nullable
    public Packet<?> m_58483_() {
        return null;
    }

    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public void onDataPacket(ClientboundBlockEntityDataPacket packet) {
        if (packet.m_131708_() != null) {
            m_142466_(packet.m_131708_());
        }
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        // Always empty; Forge also serves capabilities attached by its attach event.
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    /** setRemoved */
    public void m_7651_() {
        f_58859_ = true;
        invalidateCaps();
    }

    /** isRemoved */
    public boolean m_58901_() {
        return f_58859_;
    }
}
