/*
 * Builds the container menu for the Void Copy Matrix. It adds input, catalyst, output and upgrade
 * slots backed by the block entity's inventory, then 27 main inventory slots and 9 hotbar slots,
 * in that order to match the index constants. The buffer constructor finds the block entity from
 * the position sent when the menu opens, and it fills a 6-value data array through the registered
 * data slots. The GUI getters read progress, status, free mode, control mode and power from that
 * array, while stack transfers send upgrades, catalysts and other items each to their own slot.
 */
package com.solvabex.CasualCopy.menu;

import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;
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

public class VoidCopyMatrixMenu extends AbstractContainerMenu {
    /**
     * Machine slots come first; with SLOT_COUNT 4 the main inventory is 4–30 and the hotbar 31–39,
     * and PLAYER_HOTBAR_END (40) is exclusive.
     */
    private static final int MACHINE_SLOT_COUNT = VoidCopyMatrixBlockEntity.SLOT_COUNT;
    private static final int PLAYER_INVENTORY_START = MACHINE_SLOT_COUNT;
    private static final int PLAYER_INVENTORY_END = PLAYER_INVENTORY_START + 27;
    private static final int PLAYER_HOTBAR_START = PLAYER_INVENTORY_END;
    private static final int PLAYER_HOTBAR_END = PLAYER_HOTBAR_START + 9;

    private final Level level;
    private final VoidCopyMatrixBlockEntity blockEntity;
    /**
     * Six synced ints: 0 progress, 1 max progress, 2 status id, 3 free mode flag, 4 control mode
     * id, 5 powered flag.
     */
    private final ContainerData data;

    public VoidCopyMatrixMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Client path: the block entity is found by the position in the buffer, and the 6-value
        // array is filled through the registered data slots.
        this(containerId, playerInventory, getBlockEntity(playerInventory, extraData), new SimpleContainerData(6));
    }

    public VoidCopyMatrixMenu(
            int containerId,
            Inventory playerInventory,
            VoidCopyMatrixBlockEntity blockEntity,
            ContainerData data
    ) {
        super(ModMenus.VOID_COPY_MATRIX.get(), containerId);
        this.level = playerInventory.f_35978_.m_9236_();
        this.blockEntity = blockEntity;
        this.data = data;

        // Slots must be added in the order the index constants assume, and the data is registered
        // so its values reach this menu.
        this.addMachineSlots(blockEntity);
        this.addPlayerInventory(playerInventory);
        this.addPlayerHotbar(playerInventory);
        this.m_38884_(data);
    }

    /**
     * Throws when the position does not hold a Void Copy Matrix block entity, so the menu is never
     * built around the wrong type.
     */
    private static VoidCopyMatrixBlockEntity getBlockEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
        BlockEntity blockEntity = playerInventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_());
        if (blockEntity instanceof VoidCopyMatrixBlockEntity matrixBlockEntity) {
            return matrixBlockEntity;
        }
        throw new IllegalStateException("Void Copy Matrix block entity is missing.");
    }

    /**
     * Uses three routes; upgrades are tested before catalysts, so an item that matches both goes
     * only to the upgrade slot.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            copy = stack.m_41777_();

            if (index < MACHINE_SLOT_COUNT) {
                // Machine slots empty into the whole player range, which is filled from the end.
                if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_END, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (ModItems.isCopyUpgrade(stack)) {
                if (!this.m_38903_(stack, VoidCopyMatrixBlockEntity.UPGRADE_SLOT, VoidCopyMatrixBlockEntity.UPGRADE_SLOT + 1, false)) return ItemStack.f_41583_;
            } else if (ModItems.isCatalyst(stack)) {
                // 催化剂只放入催化剂槽 (slot 1)
                if (!this.m_38903_(stack, VoidCopyMatrixBlockEntity.CATALYST_SLOT, VoidCopyMatrixBlockEntity.CATALYST_SLOT + 1, false)) return ItemStack.f_41583_;
            } else {
                // An item that is neither an upgrade nor a catalyst may only enter the single
                // input slot; if it does not fit, the empty stack is returned and nothing moves.
                if (!this.m_38903_(stack, VoidCopyMatrixBlockEntity.INPUT_SLOT, VoidCopyMatrixBlockEntity.INPUT_SLOT + 1, false)) return ItemStack.f_41583_;
            }

            // A fully moved stack empties the slot; a partial move only marks the slot changed.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return copy;
    }

    /**
     * There is no structure check here: the menu closes when the block is gone or changed, or when
     * the player's squared distance to its centre exceeds 64, which is 8 blocks.
     */
    @Override
    public boolean m_6875_(Player player) {
        return this.blockEntity != null
                && this.level.m_8055_(this.blockEntity.m_58899_()).m_60713_(ModBlocks.VOID_COPY_MATRIX.get())
                && player.m_20275_(
                this.blockEntity.m_58899_().m_123341_() + 0.5,
                this.blockEntity.m_58899_().m_123342_() + 0.5,
                this.blockEntity.m_58899_().m_123343_() + 0.5) <= 64.0;
    }

    /**
     * Uses the same scaling as the synthesizer; for example, 30 of 120 at width 22 gives 5, and
     * non-positive values give 0, which avoids dividing by zero.
     */
    public int getScaledProgress(int width) {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        if (progress <= 0 || maxProgress <= 0) {
            return 0;
        }
        return progress * width / maxProgress;
    }

    /**
     * Status and control mode are synced as int ids and turned back into enum values by their byId
     * methods.
     */
    public VoidCopyMatrixBlockEntity.CopyStatus getStatus() {
        return VoidCopyMatrixBlockEntity.CopyStatus.byId(this.data.m_6413_(2));
    }

    public boolean isFreeMode() {
        return this.data.m_6413_(3) != 0;
    }

    public VoidCopyMatrixBlockEntity.CopyControlMode getControlMode() {
        return VoidCopyMatrixBlockEntity.CopyControlMode.byId(this.data.m_6413_(4));
    }

    /**
     * Flags are stored as ints, and any nonzero value counts as true.
     */
    public boolean isPowered() {
        return this.data.m_6413_(5) != 0;
    }

    public VoidCopyMatrixBlockEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * The output slot refuses insertion, and the catalyst and upgrade slots accept only items that
     * pass the same checks used in transfer routing.
     */
    private void addMachineSlots(VoidCopyMatrixBlockEntity blockEntity) {
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), VoidCopyMatrixBlockEntity.INPUT_SLOT, 66, 35));
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), VoidCopyMatrixBlockEntity.CATALYST_SLOT, 66, 58) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return ModItems.isCatalyst(stack);
            }
        });
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), VoidCopyMatrixBlockEntity.OUTPUT_SLOT, 144, 46) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        this.m_38897_(new SlotItemHandler(blockEntity.getInventory(), VoidCopyMatrixBlockEntity.UPGRADE_SLOT, 22, 46) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return ModItems.isCopyUpgrade(stack);
            }
        });
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player slots start at x 30 rather than 8, so they sit 22 pixels further right
                // than in the synthesizer; for example, row 0, column 0 is inventory index 9 at
                // (30, 84).
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9, 30 + column * 18, 84 + row * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int column = 0; column < 9; ++column) {
            // Hotbar indices 0–8 sit in their own row at y 142, sharing the shifted x positions.
            this.m_38897_(new Slot(playerInventory, column, 30 + column * 18, 142));
        }
    }
}
