/*
 * Tests the two one-item moves of InventoryTransferUtil between plain ItemStackHandlers. One move
 * goes into a machine and is limited to the listed slots; the other goes out of one machine slot
 * into a target handler. Each test checks the success flag and the exact contents of both
 * handlers, including that a failed move leaves the source unchanged.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.util.InventoryTransferUtil;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 20: moving one item between a machine's handler and another handler. */
class InventoryTransferUtilTest {
    /**
     * Reads slotsAndItems as triples of slot, item name and count, so handler(2, 1, "coal", 5)
     * puts 5 coal in slot 1 of a 2-slot handler. An argument count that is not a multiple of three
     * runs past the array and throws.
     */
    private static ItemStackHandler handler(int size, Object... slotsAndItems) {
        ItemStackHandler handler = new ItemStackHandler(size);
        for (int index = 0; index < slotsAndItems.length; index += 3) {
            handler.setStackInSlot((int) slotsAndItems[index], new ItemStack(item((String) slotsAndItems[index + 1]), (int) slotsAndItems[index + 2]));
        }
        return handler;
    }

    private static List<String> contents(ItemStackHandler handler) {
        return java.util.stream.IntStream.range(0, handler.getSlots()).mapToObj(slot -> handler.getStackInSlot(slot).toString()).toList();
    }

    @Test
    void movesOneItemIntoTheListedMachineSlots() {
        new Game();
        ItemStackHandler source = handler(2, 1, "coal", 5);
        ItemStackHandler machine = handler(3, 2, "iron_ingot", 1);
        // Slots 2 and 1 are the allowed machine slots. Slot 2 already holds iron, so the coal
        // lands in slot 1, and source slot 1 drops from 5 to 4.
        assertTrue(InventoryTransferUtil.moveOneItemIntoMachine(source, machine, 2, 1));
        assertEquals(List.of("0 minecraft:air", "4 minecraft:coal"), contents(source));
        assertEquals(List.of("0 minecraft:air", "1 minecraft:coal", "1 minecraft:iron_ingot"), contents(machine));
        // With no slots listed the move fails, and an empty source fails too; neither call changes
        // the source.
        assertFalse(InventoryTransferUtil.moveOneItemIntoMachine(source, machine));
        assertFalse(InventoryTransferUtil.moveOneItemIntoMachine(handler(1), machine, 0));
        assertEquals("4 minecraft:coal", source.getStackInSlot(1).toString());
    }

    @Test
    void movesOneItemOutOfAMachineSlot() {
        new Game();
        ItemStackHandler machine = handler(3, 2, "emerald", 3);
        ItemStackHandler target = handler(2, 0, "coal", 64);
        assertTrue(InventoryTransferUtil.moveOneItemFromMachine(machine, 2, target));
        assertEquals(List.of("64 minecraft:coal", "1 minecraft:emerald"), contents(target));
        assertEquals("2 minecraft:emerald", machine.getStackInSlot(2).toString());
        assertFalse(InventoryTransferUtil.moveOneItemFromMachine(machine, 0, target));
        // A target whose only slot holds 64 coal has no room, so the move fails and the machine
        // keeps 2 emerald.
        assertFalse(InventoryTransferUtil.moveOneItemFromMachine(machine, 2, handler(1, 0, "coal", 64)));
        assertEquals("2 minecraft:emerald", machine.getStackInSlot(2).toString());
    }
}
