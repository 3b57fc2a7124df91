// Stand-in for the host (Minecraft 1.20.1): a chest's block entity: a 27-slot Container with an item handler.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class ChestBlockEntity extends BlockEntity implements Container {
    public static final BlockEntityType<ChestBlockEntity> TYPE = net.minecraft.core.registries.BuiltInRegistries.BLOCK_ENTITY_TYPE.register(
            new net.minecraft.resources.ResourceLocation("minecraft", "chest"), new BlockEntityType<>(ChestBlockEntity::new, java.util.Set.of(Blocks.CHEST)));

    private final ItemStackHandler items = new ItemStackHandler(27) {
        @Override
        protected void onContentsChanged(int slot) {
            ChestBlockEntity.this.m_6596_();
        }
    };
    private LazyOptional<ItemStackHandler> handler = LazyOptional.of(() -> items);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    @Override
    public int m_6643_() {
        return items.getSlots();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.getStackInSlot(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.setStackInSlot(slot, stack);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes the handler's compound under Items; the game's chest writes Items as a plain list
        // of stacks.
        tag.m_128365_("Items", items.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        items.deserializeNBT(tag.m_128469_("Items"));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // No removed check here; Forge's chest returns empty once removed and spans both halves of
        // a double chest.
        return capability == ForgeCapabilities.ITEM_HANDLER ? handler.cast() : super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        handler.invalidate();
    }

    @Override
    public void reviveCaps() {
        handler = LazyOptional.of(() -> items);
    }
}
