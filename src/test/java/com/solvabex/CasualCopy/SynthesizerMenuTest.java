/*
 * Exercises the synthesizer menu. It covers shift-click routing between the player inventory and
 * the machine slots, and the machine slots' refusal of wrong items. It also checks that the menu
 * closes on both sides when the player moves out of reach or the structure loses a block.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.SynthesizerTest.CATALYST;
import static com.solvabex.CasualCopy.SynthesizerTest.open;
import static com.solvabex.CasualCopy.SynthesizerTest.put;
import static com.solvabex.CasualCopy.SynthesizerTest.show;
import static com.solvabex.CasualCopy.SynthesizerTest.slots;
import static com.solvabex.CasualCopy.TestWorld.CORE;
import static com.solvabex.CasualCopy.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class SynthesizerMenuTest {
    @Test
    void shiftClickRoutesItemsAndMachineSlotsRefuseWrongItems() {
        Game game = new Game();
        open(game);
        Inventory inventory = game.player.m_150109_();
        // Putting an amethyst shard into slot 2 and copper into slot 3 each hand back the one
        // item, so neither slot accepted it.
        assertEquals(1, game.put(2, item("amethyst_shard"), 1).m_41613_());
        assertEquals(1, game.put(3, item("copper_ingot"), 1).m_41613_());
        inventory.m_6836_(0, new ItemStack(item(CATALYST), 5));
        inventory.m_6836_(1, new ItemStack(item("casual_copy:primordial_catalyst"), 2));
        inventory.m_6836_(9, new ItemStack(item("copper_ingot"), 10));
        inventory.m_6836_(10, new ItemStack(item("coal"), 3));
        inventory.m_6836_(11, new ItemStack(item("copper_ingot"), 60));
        // Menu indices 31 and 32 are inventory slots 0 and 1. Only the ordinary catalyst moves,
        // into slot 3, while the primordial catalyst stays behind.
        game.shift(31);
        game.shift(32);
        assertEquals("-, -, -, 5 casual_copy:ordinary_catalyst", slots(game, CORE));
        game.shift(4);
        game.shift(5);
        game.shift(6);
        // Copper from inventory slots 9 and 11 fills slot 0 to 64 (10 + 54), leaving 6 of the 60
        // behind, and the coal goes to slot 1.
        assertEquals("64 copper_ingot, 3 coal, -, 5 casual_copy:ordinary_catalyst", slots(game, CORE));
        assertEquals("2 casual_copy:primordial_catalyst, 6 copper_ingot", show(inventory.m_8020_(1)) + ", " + show(inventory.m_8020_(11)));
        // Shift-clicking machine slot 0 sends all 64 copper back. 58 of them top up inventory slot
        // 11 to 64, and the other 6 land in slot 8.
        game.shift(0);
        assertEquals("-, 3 coal, -, 5 casual_copy:ordinary_catalyst", slots(game, CORE));
        assertEquals("64 copper_ingot, 6 copper_ingot", show(inventory.m_8020_(11)) + ", " + show(inventory.m_8020_(8)));
    }

    @Test
    void menuClosesWhenOutOfReachOrStructureBreaks() {
        Game game = new Game();
        open(game);
        // At 8.5 the menu stays open; at 8.6 it closes on the next tick, on both server and
        // client.
        game.player.m_6034_(8.5, 1.5, 0.5);
        game.tick(1);
        assertNotNull(game.player.f_36096_);
        game.player.m_6034_(8.6, 1.5, 0.5);
        game.tick(1);
        assertNull(game.player.f_36096_);
        assertNull(game.client.f_91080_);
        game.player.m_6034_(0, 0, 0);
        game.use(CORE);
        assertNotNull(game.client.f_91080_);
        // Removing the block north of the core breaks the structure, which closes the menu within
        // one tick on the server and the client.
        game.breakBlock(CORE.m_121945_(Direction.NORTH));
        game.tick(1);
        assertNull(game.player.f_36096_);
        assertNull(game.clientPlayer().f_36096_);
    }
}
