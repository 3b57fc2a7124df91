/*
 * Exercises the void copy matrix through the Game host: copy timing per upgrade and catalyst, the
 * order in which blocking statuses are reported, the control-mode button and its redstone modes,
 * client-side effects and shift-click routing. The helpers place a matrix, open its menu and load
 * slot 0 with a diamond block, slot 1 with a catalyst and slot 3 with an optional upgrade; slot
 * prints a menu slot's stack in its string form.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.block;
import static com.solvabex.CasualCopy.TestWorld.item;
import static com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity.CopyControlMode.*;
import static com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity.CopyStatus.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;
import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;
import com.solvabex.CasualCopy.util.VoidCopyConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 11, 13 and 14: copying, control modes and effects of the Void Copy Matrix. */
class VoidCopyMatrixTest {
    static final BlockPos POS = new BlockPos(0, 1, 0);
    /**
     * One block east of POS, where tests place and remove a redstone block to switch the matrix's
     * redstone input.
     */
    static final BlockPos SIDE = new BlockPos(1, 1, 0);

    static Item mod(String name) {
        return item("casual_copy:" + name);
    }

    /** Places a matrix at POS and opens its menu. */
    static VoidCopyMatrixMenu open(Game game, BlockPos pos) {
        game.place(pos, block("casual_copy:void_copy_matrix"), null);
        game.use(pos);
        return (VoidCopyMatrixMenu) game.menu();
    }

    /**
     * An empty slot prints as "0 minecraft:air", as the shift-click test shows.
     */
    static String slot(VoidCopyMatrixMenu menu, int index) {
        return menu.m_38853_(index).m_7993_().toString();
    }

    static VoidCopyMatrixMenu copying(Game game, String upgrade, String catalyst, int count) {
        VoidCopyMatrixMenu menu = open(game, POS);
        game.put(0, item("diamond_block"), 1);
        game.put(1, mod(catalyst), count);
        if (upgrade != null) {
            game.put(3, mod(upgrade), 1);
        }
        return menu;
    }

    @Test
    void copiesWithTheUpgradesPlanAndPushesOutputBelow() {
        // Each plan is upgrade, catalyst and copy time in ticks: 1200 without an upgrade, 600 with
        // the advanced component, 40 with the creative one.
        Object[][] plans = {{null, "primordial_catalyst", 1200}, {"advanced_copy_component", "kaleidoscopic_catalyst", 600},
            {"creative_copy_component", "ordinary_catalyst", 40}};
        for (Object[] plan : plans) {
            Game game = new Game();
            game.place(POS.m_7495_(), block("chest"), null);
            VoidCopyMatrixMenu menu = copying(game, (String) plan[0], (String) plan[1], 3);
            // One tick short, the status is READY and no catalyst is used; the last tick takes one
            // catalyst and copies the diamond block without consuming the input.
            game.tick((int) plan[2] - 1);
            assertEquals(READY, menu.getStatus());
            assertEquals("3 casual_copy:" + plan[1], slot(menu, 1));
            game.tick(1);
            assertEquals(List.of("1 minecraft:diamond_block", "2 casual_copy:" + plan[1], "1 minecraft:diamond_block"),
                List.of(slot(menu, 0), slot(menu, 1), slot(menu, 2)));
            // The copy waits seven ticks in slot 2 and moves to the chest below on the eighth.
            game.tick(7);
            assertEquals("1 minecraft:diamond_block", slot(menu, 2));
            game.tick(1);
            assertEquals("1 minecraft:diamond_block", game.contents(POS.m_7495_()).get(0).toString());
            assertTrue(menu.m_38853_(2).m_7993_().m_41619_());
        }
    }

    @Test
    void statusesAreCheckedInOrder() {
        Game game = new Game();
        Path blacklist = TestWorld.write(VoidCopyConfigTest.BLACKLIST, "{\"items\":[\"minecraft:chest\"]}");
        try {
            VoidCopyConfig.reload();
            VoidCopyMatrixMenu menu = open(game, POS);
            game.put(3, mod("creative_copy_component"), 1);
            game.tick(1);
            assertEquals(MISSING_INPUT, menu.getStatus());
            game.put(0, item("chest"), 1);
            game.tick(1);
            // BLACKLISTED wins over BLOCKED_CONTAINER, and both win over MISSING_REQUIRED_CATALYST
            // even though slot 1 is still empty.
            assertEquals(BLACKLISTED, menu.getStatus());
            TestWorld.delete(blacklist);
            VoidCopyConfig.reload();
            game.tick(1);
            assertEquals(BLOCKED_CONTAINER, menu.getStatus());
            game.shift(0);
            game.put(0, item("diamond_block"), 1);
            game.put(1, mod("ordinary_catalyst"), 1);
            // This copy uses up the only catalyst and leaves a diamond block in slot 2, with no
            // chest below to take it.
            game.tick(40);
            game.shift(0);
            game.put(0, item("iron_block"), 1);
            game.tick(1);
            // The iron block now lacks a catalyst; once one is added, the different item in slot 2
            // gives OUTPUT_BLOCKED.
            assertEquals(MISSING_REQUIRED_CATALYST, menu.getStatus());
            game.put(1, mod("ordinary_catalyst"), 1);
            game.tick(1);
            assertEquals(OUTPUT_BLOCKED, menu.getStatus());
        } finally {
            VoidCopyConfigTest.reset();
        }
    }

    @Test
    void controlButtonCyclesModesThroughThePacket() {
        Game game = new Game();
        VoidCopyMatrixMenu menu = open(game, POS);
        // Integer division gives x = 229 / 2 + 180 = 294 and y = 37 + 25 = 62.
        int x = (427 - 198) / 2 + 180;
        int y = (240 - 166) / 2 + 25;
        for (VoidCopyMatrixBlockEntity.CopyControlMode mode : List.of(REDSTONE_PULSE, REDSTONE_HELD, ALWAYS)) {
            assertTrue(game.click(x, y));
            assertEquals(mode, menu.getControlMode());
        }
        // A click at x 301 leaves the mode unchanged.
        game.click(x + 7, y);
        assertEquals(ALWAYS, menu.getControlMode());
        // The server drops a request from a player out of reach.
        game.player.m_6034_(20, 1, 0);
        game.click(x, y);
        assertEquals(ALWAYS, menu.getControlMode());
    }

    @Test
    void redstonePulseStartsOneCopyPerRisingEdge() {
        Game game = new Game();
        VoidCopyMatrixMenu menu = copying(game, "creative_copy_component", "ordinary_catalyst", 64);
        // One click from ALWAYS selects REDSTONE_PULSE; 50 unpowered ticks start no copy.
        game.click(294, 56);
        game.tick(50);
        assertEquals(WAITING_REDSTONE, menu.getStatus());
        game.place(SIDE, block("redstone_block"), null);
        game.tick(1);
        game.breakBlock(SIDE);
        // The 40th tick is unpowered after the copy, which re-arms the pulse.
        game.tick(40);
        assertEquals("1 minecraft:diamond_block", slot(menu, 2));
        game.place(SIDE, block("redstone_block"), null);
        // Steady power gives one copy for its rising edge, then nothing more over the remaining 80
        // ticks.
        game.tick(120);
        assertEquals("2 minecraft:diamond_block", slot(menu, 2));
        assertEquals(WAITING_REDSTONE, menu.getStatus());
        game.breakBlock(SIDE);
        game.tick(1);
        game.place(SIDE, block("redstone_block"), null);
        game.tick(40);
        assertEquals("3 minecraft:diamond_block", slot(menu, 2));
    }

    @Test
    void redstoneHeldCopiesOnlyWhilePowered() {
        Game game = new Game();
        VoidCopyMatrixMenu menu = copying(game, "creative_copy_component", "ordinary_catalyst", 64);
        // Two clicks select REDSTONE_HELD; once powered, 80 ticks give two 40-tick copies.
        game.click(294, 56);
        game.click(294, 56);
        game.tick(50);
        assertEquals(WAITING_REDSTONE, menu.getStatus());
        game.place(SIDE, block("redstone_block"), null);
        game.tick(80);
        assertEquals("2 minecraft:diamond_block", slot(menu, 2));
        game.tick(30);
        game.breakBlock(SIDE);
        game.tick(1);
        assertEquals(WAITING_REDSTONE, menu.getStatus());
        game.place(SIDE, block("redstone_block"), null);
        // The 30 ticks of the third copy done before power was cut are lost: had they counted, 30
        // + 39 = 69 ticks would have finished it.
        game.tick(39);
        assertEquals("2 minecraft:diamond_block", slot(menu, 2));
    }

    @Test
    void clientShowsParticlesAndFloatingItemExceptWithCreativeComponent() {
        Game game = new Game();
        // Primordial catalyst without an upgrade: a 1200-tick copy, still running after 4 ticks.
        copying(game, null, "primordial_catalyst", 1);
        game.tick(4);
        VoidCopyMatrixBlockEntity client = (VoidCopyMatrixBlockEntity) game.clientLevel().m_7702_(POS);
        assertTrue(client.isCopyingForEffects());
        List<String> particles = game.clientLevel().particles;
        // The client sees exactly ten dust particles after four ticks, and render draws one
        // diamond block at a position starting 0.50,3.
        assertTrue(particles.size() == 10 && particles.stream().allMatch(p -> p.startsWith("minecraft:dust(0.55,0.08,1.00)")), particles::toString);
        List<String> drawn = game.render();
        assertEquals(1, drawn.size());
        assertTrue(drawn.get(0).startsWith("minecraft:diamond_block GROUND at 0.50,3."), drawn.get(0));
        // Removing the catalyst clears the client-side effect flag within one tick.
        game.shift(1);
        game.tick(1);
        assertFalse(client.isCopyingForEffects());
        game.put(1, mod("ordinary_catalyst"), 64);
        game.put(3, mod("creative_copy_component"), 1);
        game.clientLevel().particles.clear();
        game.tick(4);
        // With the creative component the copy is READY yet shows no flag, particles or drawn
        // item.
        assertEquals(READY, ((VoidCopyMatrixMenu) game.menu()).getStatus());
        assertFalse(client.isCopyingForEffects());
        assertEquals(List.of(), game.clientLevel().particles);
        assertEquals(List.of(), game.render());
    }

    @Test
    void shiftClickRoutesByKind() {
        Game game = new Game();
        VoidCopyMatrixMenu menu = open(game, POS);
        String[][] moves = {{"casual_copy:advanced_copy_component", "3"}, {"casual_copy:kaleidoscopic_catalyst", "1"}, {"diamond_block", "0"}};
        for (String[] move : moves) {
            // Each item is held as a stack of five and shift-clicked from slot 31: the upgrade and
            // input slots take one, the catalyst slot takes all five, and the output slot takes
            // none.
            game.hold(item(move[0]), 5);
            game.shift(31);
        }
        assertEquals(List.of("1 minecraft:diamond_block", "5 casual_copy:kaleidoscopic_catalyst", "0 minecraft:air",
            "1 casual_copy:advanced_copy_component"), List.of(slot(menu, 0), slot(menu, 1), slot(menu, 2), slot(menu, 3)));
        assertEquals("4 minecraft:diamond_block", slot(menu, 31));
        // Shift-clicking slot 1 sends the five catalysts back to slot 39.
        game.shift(1);
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());
        assertEquals("5 casual_copy:kaleidoscopic_catalyst", slot(menu, 39));
    }
}
