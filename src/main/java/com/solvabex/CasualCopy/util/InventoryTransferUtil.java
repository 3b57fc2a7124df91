/*
 * Moves items between an external item handler and a machine's ItemStackHandler, one transfer per
 * call, by simulating first and committing after. Each move simulates the extraction, simulates
 * inserting that stack, and extracts for real only when the simulated insert left a smaller
 * remainder (compared by m_41613_); it then inserts exactly what it extracted. The insert helpers
 * pass the stack slot by slot, carrying each remainder to the next slot. The class also builds the
 * wrapper that automation sees, which lets items out of a single slot.
 */
package com.solvabex.CasualCopy.util;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RangedWrapper;

public class InventoryTransferUtil {
    private InventoryTransferUtil() {
    }

    /**
     * Scans source slots from 0 upward and stops at the first slot whose single simulated item
     * fits into targetSlots, returning true. It returns false when no slot yields a stack or none
     * fits. With no targetSlots given, the remainder equals the stack, so nothing moves.
     */
    public static boolean moveOneItemIntoMachine(IItemHandler source, ItemStackHandler target, int... targetSlots) {
        for (int sourceSlot = 0; sourceSlot < source.getSlots(); sourceSlot++) {
            ItemStack sourceStack = source.extractItem(sourceSlot, 1, true);
            if (sourceStack.m_41619_()) {
                continue;
            }

            ItemStack remainder = insertIntoSlots(target, sourceStack, true, targetSlots);
            if (remainder.m_41613_() < sourceStack.m_41613_()) {
                // The real extraction waits until the simulated insert has shown there is room, so
                // no item leaves the source without a place to go.
                ItemStack extracted = source.extractItem(sourceSlot, sourceStack.m_41613_() - remainder.m_41613_(), false);
                insertIntoSlots(target, extracted, false, targetSlots);
                return true;
            }
        }
        return false;
    }

    /**
     * Works like moveOneItemIntoMachine, but with one fixed machine slot as the source and every
     * slot of target, from 0 upward, as the destination.
     */
    public static boolean moveOneItemFromMachine(ItemStackHandler source, int sourceSlot, IItemHandler target) {
        ItemStack sourceStack = source.extractItem(sourceSlot, 1, true);
        if (sourceStack.m_41619_()) {
            return false;
        }

        ItemStack remainder = insertIntoHandler(target, sourceStack, true);
        if (remainder.m_41613_() < sourceStack.m_41613_()) {
            ItemStack extracted = source.extractItem(sourceSlot, sourceStack.m_41613_() - remainder.m_41613_(), false);
            insertIntoHandler(target, extracted, false);
            return true;
        }
        return false;
    }

    /**
     * The handler a machine shows to automation: inserting follows the machine's slot rules, and
     * only the output slot gives items up.
     */
    public static IItemHandler outputOnlyExtraction(ItemStackHandler inventory, int outputSlot) {
        // The range covers every slot, so inserts reach the inventory unchanged. Extraction from
        // any slot other than outputSlot returns f_41583_.
        return new RangedWrapper(inventory, 0, inventory.getSlots()) {
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                return slot == outputSlot ? super.extractItem(slot, amount, simulate) : ItemStack.f_41583_;
            }
        };
    }

    /**
     * Passes the stack to each listed slot in the given order, and each slot receives what the
     * previous slot rejected. Returns f_41583_ once a remainder satisfies m_41619_. Otherwise it
     * returns what is left after the last slot.
     */
    private static ItemStack insertIntoSlots(ItemStackHandler target, ItemStack stack, boolean simulate, int... targetSlots) {
        ItemStack remainder = stack.m_41777_();
        for (int targetSlot : targetSlots) {
            remainder = target.insertItem(targetSlot, remainder, simulate);
            if (remainder.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }
        return remainder;
    }

    /**
     * Same as insertIntoSlots, but over every slot of target from 0 up to getSlots().
     */
    private static ItemStack insertIntoHandler(IItemHandler target, ItemStack stack, boolean simulate) {
        ItemStack remainder = stack.m_41777_();
        for (int targetSlot = 0; targetSlot < target.getSlots(); targetSlot++) {
            remainder = target.insertItem(targetSlot, remainder, simulate);
            if (remainder.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }
        return remainder;
    }
}
