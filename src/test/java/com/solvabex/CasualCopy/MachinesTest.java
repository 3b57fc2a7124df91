/*
 * Drives whole machines through a Game. The first test fills a synthesizer and a running Void Copy
 * Matrix, breaks both, and checks each dropped stack and its position. The second sets progress, a
 * slot lock, a matrix control mode and a redstone signal, then snapshots both menus as one string.
 * It rejoins and expects the identical string. Helpers from VoidCopyMatrixTest and TestWorld place
 * and prepare the machines.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.CORE;
import static com.solvabex.CasualCopy.TestWorld.block;
import static com.solvabex.CasualCopy.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 18 and 19: both machines drop their contents when broken and keep their state over a rejoin. */
class MachinesTest {
    /**
     * Kept apart from VoidCopyMatrixTest.POS, whose drops in the first test land at 0 1 0.
     */
    static final BlockPos FAR = new BlockPos(4, 1, 0);

    @Test
    void breakingEitherMachineDropsItsContents() {
        Game game = new Game();
        game.place(FAR, block("casual_copy:casual_synthesizer"), null);
        game.store(FAR, item("copper_ingot"), 3);
        game.store(FAR, item("coal"), 2);
        game.store(FAR, item("casual_copy:ordinary_catalyst"), 1);
        VoidCopyMatrixTest.copying(game, "creative_copy_component", "ordinary_catalyst", 3);
        // Forty ticks let the matrix run, so its drops are what it holds after those ticks, not
        // what was put into it.
        game.tick(40);
        game.breakBlock(VoidCopyMatrixTest.POS);
        game.breakBlock(FAR);
        // Drops are listed in break order. The matrix's stacks at 0 1 0 come first, then the
        // synthesizer's three stacks at 4 1 0 in the order they were stored.
        assertEquals(List.of("1 minecraft:diamond_block at 0 1 0", "2 casual_copy:ordinary_catalyst at 0 1 0",
            "1 minecraft:diamond_block at 0 1 0", "1 casual_copy:creative_copy_component at 0 1 0", "3 minecraft:copper_ingot at 4 1 0",
            "2 minecraft:coal at 4 1 0", "1 casual_copy:ordinary_catalyst at 4 1 0"), game.level.droppedItems);
    }

    @Test
    void rejoiningKeepsContentsProgressLocksStatusAndMode() {
        Game game = new Game();
        TestWorld.synthesizer(game);
        game.use(CORE);
        game.put(0, item("copper_ingot"), 1);
        game.put(1, item("coal"), 1);
        game.put(3, item("casual_copy:ordinary_catalyst"), 2);
        game.click(182, 78);
        VoidCopyMatrixTest.open(game, FAR);
        game.put(0, item("diamond_block"), 1);
        game.put(1, item("casual_copy:primordial_catalyst"), 2);
        // Two clicks at the same point advance the matrix setting twice; with the redstone block
        // placed next to FAR, the snapshot expects REDSTONE_HELD.
        game.click(294, 56);
        game.click(294, 56);
        game.place(new BlockPos(4, 1, 1), block("redstone_block"), null);
        game.tick(10);
        String expected = "10 true 1 minecraft:copper_ingot [1 minecraft:copper_ingot, 1 minecraft:coal, 0 minecraft:air, "
            + "2 casual_copy:ordinary_catalyst] 10 READY REDSTONE_HELD [1 minecraft:diamond_block, 2 casual_copy:primordial_catalyst, 0 minecraft:air, 0 minecraft:air]";
        assertEquals(expected, state(game));
        game.rejoin();
        assertEquals(expected, state(game));
    }

    /**
     * Opens each machine with use and reads its menu, so the snapshot is what a player would see.
     * CORE is read first and FAR second, and the joined string is what must survive the rejoin.
     */
    private static String state(Game game) {
        game.use(CORE);
        CasualSynthesizerMenu synthesizer = (CasualSynthesizerMenu) game.menu();
        String text = synthesizer.getProgress() + " " + synthesizer.isSlotLocked(0) + " " + synthesizer.getBlockEntity().getLockedItem(0)
            + " " + game.contents(CORE);
        game.use(FAR);
        VoidCopyMatrixMenu matrix = (VoidCopyMatrixMenu) game.menu();
        return text + " " + matrix.getScaledProgress(1200) + " " + matrix.getStatus() + " " + matrix.getControlMode() + " " + game.contents(FAR);
    }
}
