/*
 * Checks that the void copy config writes default copy_mode.json and blacklist.json under the game
 * directory, that the mode decides whether containers may be copied, and that parsing skips bad
 * entries. Both tests rewrite the files on disk and call VoidCopyConfig.reload, so each ends with
 * reset to leave the defaults for other tests.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.item;
import static com.solvabex.CasualCopy.VoidCopyMatrixTest.mod;
import static com.solvabex.CasualCopy.VoidCopyMatrixTest.slot;
import static com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity.CopyStatus.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;
import com.solvabex.CasualCopy.util.VoidCopyConfig;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 12: copy_mode.json and blacklist.json. */
class VoidCopyConfigTest {
    static final String MODE = "config/CasualCopy/copy/copy_mode.json";
    static final String BLACKLIST = "config/CasualCopy/copy/blacklist.json";

    /** Restores the default files. */
    static void reset() {
        // Deleting both files before reload makes it write fresh defaults, which the first test
        // reads back.
        TestWorld.delete(FMLPaths.GAMEDIR.get().resolve(MODE));
        TestWorld.delete(FMLPaths.GAMEDIR.get().resolve(BLACKLIST));
        VoidCopyConfig.reload();
    }

    @Test
    void defaultsAreWrittenAndModeDecidesWhetherContainersCopy() throws Exception {
        Game game = new Game();
        try {
            reset();
            assertTrue(Files.readString(FMLPaths.GAMEDIR.get().resolve(MODE)).contains("\"mode\": \"safe\""));
            assertTrue(Files.readString(FMLPaths.GAMEDIR.get().resolve(BLACKLIST)).contains("\"casual_copy:void_copy_matrix\""));
            VoidCopyMatrixMenu menu = VoidCopyMatrixTest.open(game, VoidCopyMatrixTest.POS);
            game.put(0, mod("void_copy_matrix"), 1);
            game.put(1, mod("ordinary_catalyst"), 2);
            game.put(3, mod("creative_copy_component"), 1);
            game.tick(1);
            // The matrix's own item is on the default blacklist.
            assertEquals(BLACKLISTED, menu.getStatus());
            game.shift(0);
            game.put(0, item("chest"), 1);
            game.tick(1);
            // In the default safe mode a chest is refused as a container.
            assertEquals(BLOCKED_CONTAINER, menu.getStatus());
            // Upper-case FREE is still accepted, and after 40 ticks with the creative component
            // the chest is copied.
            TestWorld.write(MODE, "{\"mode\": \"FREE\"}");
            VoidCopyConfig.reload();
            game.tick(40);
            assertEquals("1 minecraft:chest", slot(menu, 2));
            assertTrue(menu.isFreeMode());
        } finally {
            reset();
        }
    }

    @Test
    void parsingSkipsBadEntriesAndFallsBack() {
        new Game();
        ResourceLocation chest = new ResourceLocation("minecraft:chest");
        try {
            TestWorld.write(MODE, "{\"comment\": \"free\"}");
            // The object, null, nested array and malformed id are skipped without dropping the
            // valid chest entry after them.
            TestWorld.write(BLACKLIST, "{\"items\": [{\"id\": \"x\"}, null, [\"minecraft:chest\"], \"Bad Id!\", \"minecraft:chest\"]}");
            VoidCopyConfig.reload();
            assertFalse(VoidCopyConfig.isFreeMode());
            assertTrue(VoidCopyConfig.isBlacklisted(chest));
            // An empty object leaves nothing blacklisted rather than falling back to the default
            // list.
            TestWorld.write(BLACKLIST, "{}");
            VoidCopyConfig.reload();
            assertFalse(VoidCopyConfig.isBlacklisted(chest));
            // Truncated JSON leaves the mode not free; the matrix id counts as blacklisted even
            // though the blacklist file still holds only {}.
            TestWorld.write(MODE, "{\"mode\": \"free\"");
            VoidCopyConfig.reload();
            assertFalse(VoidCopyConfig.isFreeMode());
            assertTrue(VoidCopyConfig.isBlacklisted(new ResourceLocation("casual_copy:void_copy_matrix")));
        } finally {
            reset();
        }
    }
}
