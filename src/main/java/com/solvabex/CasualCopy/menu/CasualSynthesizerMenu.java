/*
 * Builds the container menu for the Casual Synthesizer. It adds four machine slots backed by the
 * block entity's inventory, then the 27 main player inventory slots, then the 9 hotbar slots, in
 * that order so the index constants line up. Both constructors use the same slot setup and
 * register a shared data array that carries progress and lock values. Stack transfers, the
 * validity check and the GUI getters all rely on these slot ranges and data indices.
 */
package com.solvabex.CasualCopy.menu;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;
import com.solvabex.CasualCopy.registry.ModBlocks;
import com.solvabex.CasualCopy.registry.ModItems;
import com.solvabex.CasualCopy.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

public class CasualSynthesizerMenu extends AbstractContainerMenu {
    /**
     * Machine slots come first, so the player range starts at SLOT_COUNT; with SLOT_COUNT 4 the
     * main inventory spans 4–30 and the hotbar 31–39, and PLAYER_HOTBAR_END (40) is an exclusive
     * end.
     */
    private static final int MACHINE_SLOT_COUNT = CasualSynthesizerBlockEntity.SLOT_COUNT;
    private static final int PLAYER_INVENTORY_START = MACHINE_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 27;
    private static final int PLAYER_HOTBAR_START = PLAYER_INVENTORY_END;
    private static final int PLAYER_HOTBAR_END = PLAYER_HOTBAR_START + 9;

    private final Level level;
    private final CasualSynthesizerBlockEntity blockEntity;
    /**
     * Eight synced ints: 0 progress, 1 max progress, 2–4 lock flags and 5–7 locked item ids, each
     * set covering input 1, input 2 and the catalyst slot in that order.
     */
    private final ContainerData data;

    public CasualSynthesizerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Client path: the block entity comes from the position in the buffer, and an empty
        // SimpleContainerData of 8 is filled through the registered data slots.
        this(containerId, playerInventory, getBlockEntity(playerInventory, extraData), new SimpleContainerData(8));
    }

    public CasualSynthesizerMenu(
            int containerId,
            Inventory playerInventory,
            CasualSynthesizerBlockEntity blockEntity,
            ContainerData data
    ) {
        super(ModMenus.CASUAL_SYNTHESIZER.get(), containerId);
        this.level = playerInventory.f_35978_.m_9236_();
        this.blockEntity = blockEntity;
        this.data = data;

        // Order matters: slots are indexed in the order they are added, which must match the
        // constants above, and the data is registered so its values are synced into this menu.
        this.addMachineSlots(blockEntity);
        this.addPlayerInventory(playerInventory);
        this.addPlayerHotbar(playerInventory);
        this.m_38884_(data);
    }

    /**
     * Reads a block position from the buffer, so the opener must have written one; it throws
     * instead of returning null when the block entity there is not a synthesizer.
     */
    private static CasualSynthesizerBlockEntity getBlockEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockEntity blockEntity = playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_());
        if (blockEntity instanceof CasualSynthesizerBlockEntity synthesizerBlockEntity) {
            return synthesizerBlockEntity;
        }
        throw new IllegalStateException("Casual Synthesizer block entity is missing.");
    }

    /**
     * Returns a copy of the original stack when anything moved, and the empty stack when the slot
     * was empty or nothing could be moved.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        // Machine slots empty into the player range, catalysts go only to the catalyst slot, and
        // anything else goes to the two inputs; because catalysts are checked first, this path
        // never puts one into an input slot.
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            copy = stack.m_41777_();

            if (index < MACHINE_SLOT_COUNT) {
                // The end index is exclusive, so PLAYER_HOTBAR_END covers both the main inventory
                // and the hotbar, and the true flag fills from the end.
                if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_END, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (ModItems.isCatalyst(stack)) {
                // 如果物品是催化剂，尝试放入催化剂槽 (slot 3)
                if (!this.m_38903_(stack, CasualSynthesizerBlockEntity.CONSUMABLE_SLOT, CasualSynthesizerBlockEntity.CONSUMABLE_SLOT + 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // 如果是其他物品，才尝试放入输入槽 (slot 0, 1)
                if (!this.m_38903_(stack, CasualSynthesizerBlockEntity.INPUT_SLOT_1, CasualSynthesizerBlockEntity.INPUT_SLOT_2 + 1, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // A fully moved stack leaves the slot set to empty; a partial move only marks the slot
            // changed, so the remainder is kept and synced.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return copy;
    }

    /**
     * The menu stays open only while the block entity exists, the block at its position is still
     * the synthesizer, the structure is valid, and the player's squared distance to the block
     * centre is at most 64, which is within 8 blocks.
     */
    @Override
    public boolean m_6875_(Player player) {
        return this.blockEntity != null
                && this.level.m_8055_(this.blockEntity.m_58899_()).m_60713_(ModBlocks.CASUAL_SYNTHESIZER.get())
                && this.blockEntity.isStructureValid()
                && player.m_20275_(
                this.blockEntity.m_58899_().m_123341_() + 0.5,
                this.blockEntity.m_58899_().m_123342_() + 0.5,
                this.blockEntity.m_58899_().m_123343_() + 0.5) <= 64.0;
    }

    public int getProgress() {
        return this.data.m_6413_(0);
    }

    public int getMaxProgress() {
        return this.data.m_6413_(1);
    }

    /**
     * Scales progress to a pixel width. For example, progress 50 of 200 at width 24 gives
     * 50*24/200 = 6; zero or negative values return 0, which also avoids dividing by zero.
     */
    public int getScaledProgress(int width) {
        int progress = this.getProgress();
        int maxProgress = this.getMaxProgress();
        if (progress <= 0 || maxProgress <= 0) {
            return 0;
        }
        return progress * width / maxProgress;
    }

    /**
     * Only the two inputs and the catalyst slot have lock flags; any other slot, such as the
     * output, reports as unlocked.
     */
    public boolean isSlotLocked(int slot) {
        return switch (slot) {
            case CasualSynthesizerBlockEntity.INPUT_SLOT_1 -> this.data.m_6413_(2) != 0;
            case CasualSynthesizerBlockEntity.INPUT_SLOT_2 -> this.data.m_6413_(3) != 0;
            case CasualSynthesizerBlockEntity.CONSUMABLE_SLOT -> this.data.m_6413_(4) != 0;
            default -> false;
        };
    }

    /**
     * Returns the raw synced id for the slot's lock, or -1 for slots that have no lock.
     */
    public int getLockedItemId(int slot) {
        return switch (slot) {
            case CasualSynthesizerBlockEntity.INPUT_SLOT_1 -> this.data.m_6413_(5);
            case CasualSynthesizerBlockEntity.INPUT_SLOT_2 -> this.data.m_6413_(6);
            case CasualSynthesizerBlockEntity.CONSUMABLE_SLOT -> this.data.m_6413_(7);
            default -> -1;
        };
    }

    public CasualSynthesizerBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * The coordinates are pixel positions in the GUI; each slot wraps the block entity's own
     * inventory, so changes made here act on the machine.
     */
    private void addMachineSlots(CasualSynthesizerBlockEntity blockEntity) {
        // --- 输入槽 1 (带锁功能) ---
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), CasualSynthesizerBlockEntity.INPUT_SLOT_1, 35, 35));

        // --- 输入槽 2 (带锁功能) ---
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), CasualSynthesizerBlockEntity.INPUT_SLOT_2, 70, 35));

        // --- 输出槽 (禁止玩家放入) ---
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), CasualSynthesizerBlockEntity.OUTPUT_SLOT, 125, 46) {
            // Refuses every insertion, so players can only take items out of the output.
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // --- 催化剂槽 ---
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), CasualSynthesizerBlockEntity.CONSUMABLE_SLOT, 35, 57) {
            // Uses the same check as the transfer routing, so manual placement and transfers
            // agree.
            @Override
            public boolean m_5857_(ItemStack stack) {
                return ModItems.isCatalyst(stack); // 只允许放入催化剂
            }
        });
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Maps to player inventory indices 9–35 in rows of 9 at 18-pixel spacing; for
                // example, row 2, column 8 is index 35 at (152, 120).
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int column = 0; column < 9; ++column) {
            // Hotbar indices 0–8 sit in their own row at y 142, below the main inventory.
            this.m_38897_(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }
}
