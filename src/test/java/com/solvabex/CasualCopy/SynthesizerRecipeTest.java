/*
 * Tests where synthesizer recipes come from and how they behave: JSON files in the config recipe
 * folder, datapack recipes read on reload, and recipes sent to the client. A config file's entries
 * get ids under casual_copy:config/, built from the lowercased file name plus the entry index.
 * Example files are written at startup, and bad entries are dropped without hiding good ones. A
 * config recipe replaces a datapack recipe with the same id in its place. The last test checks
 * matching for a recipe with one input and for one whose consumable count is 0.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.SynthesizerTest.open;
import static com.solvabex.CasualCopy.SynthesizerTest.put;
import static com.solvabex.CasualCopy.SynthesizerTest.show;
import static com.solvabex.CasualCopy.SynthesizerTest.slots;
import static com.solvabex.CasualCopy.TestWorld.CORE;
import static com.solvabex.CasualCopy.TestWorld.delete;
import static com.solvabex.CasualCopy.TestWorld.item;
import static com.solvabex.CasualCopy.TestWorld.write;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipe;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeManager;
import com.solvabex.CasualCopy.registry.ModRecipes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class SynthesizerRecipeTest {
    /**
     * Paths are relative; the first test shows that the config folder sits under target/test-run.
     */
    private static final String DIR = "config/CasualCopy/recipes/";
    private static final String PACK = "datapacks/test/data/casual_copy/recipes/";

    /**
     * Builds a recipe JSON of the synthesizing type. A null input is left out entirely, so
     * recipe(null, null, "coal") has no input fields.
     */
    private static String recipe(String input1, String input2, String result) {
        return "{\"type\":\"casual_copy:casual_synthesizing\"" + (input1 == null ? "" : ",\"input1\":{\"item\":\"" + input1 + "\"}")
            + (input2 == null ? "" : ",\"input2\":{\"item\":\"" + input2 + "\"}") + ",\"result\":{\"item\":\"" + result + "\"}}";
    }

    private static List<String> ids() {
        // Lists the recipe ids the synthesizer manager holds, in its order; later tests rely on
        // that order to see where an override lands.
        return CasualSynthesizerRecipeManager.getRecipes().stream().map(recipe -> recipe.m_6423_().toString()).toList();
    }

    private static CasualSynthesizerRecipe find(String id) {
        return CasualSynthesizerRecipeManager.getRecipes().stream().filter(recipe -> recipe.m_6423_().toString().equals(id)).findFirst().orElseThrow();
    }

    private static String describe(CasualSynthesizerRecipe recipe) {
        // Shows input 1, input 2 and the consumable as their matching stacks joined by |, then the
        // count, the result and the time. An empty ingredient shows as an empty string, which is
        // why the one-input case starts with a space.
        return Stream.of(recipe.getInput1(), recipe.getInput2(), recipe.getConsumable()).map(Ingredient::m_43908_)
            .map(items -> Arrays.stream(items).map(SynthesizerTest::show).collect(Collectors.joining("|")))
            .collect(Collectors.joining(" ")) + " x" + recipe.getConsumableCount() + " -> " + show(recipe.getResultCopy()) + " in " + recipe.getMaxProgress();
    }

    @Test
    void configFileRecipeIsLoadedWithCountsAndTimeAndExamplesAreWritten() {
        Path example = Path.of("target/test-run", DIR, "example_gold_ingot.json");
        delete(example);
        // The file is named Lapis Maker.json, and its id becomes config/lapis_maker_0: lowercased,
        // with the space turned into an underscore and entry index 0 appended.
        Path file = write(DIR + "Lapis Maker.json", "{\"input1\":{\"item\":\"emerald\"},\"consumable\":{\"item\":\"casual_copy:kaleidoscopic_catalyst\"},"
            + "\"consumable_count\":3,\"time\":5,\"result\":{\"item\":\"lapis_lazuli\",\"count\":2}}");
        try {
            Game game = new Game();
            // The example file was deleted beforehand, so its presence now shows that startup
            // wrote it.
            assertTrue(Files.exists(example));
            assertTrue(ids().containsAll(List.of("casual_copy:config/lapis_maker_0", "casual_copy:config/example_gold_ingot_0",
                "casual_copy:config/example_multiple_recipes_0", "casual_copy:config/example_multiple_recipes_1")));
            open(game);
            put(game, 0, "emerald", 1);
            put(game, 3, "casual_copy:kaleidoscopic_catalyst", 2);
            // Only 2 of the 3 catalysts the recipe needs are present, so after 10 ticks nothing
            // has changed.
            game.tick(10);
            assertEquals("1 emerald, -, -, 2 casual_copy:kaleidoscopic_catalyst", slots(game, CORE));
            put(game, 3, "casual_copy:kaleidoscopic_catalyst", 2);
            // With 4 catalysts and a time of 5, five ticks make 2 lapis lazuli and use 3
            // catalysts, leaving 1.
            game.tick(5);
            assertEquals("-, -, 2 lapis_lazuli, 1 casual_copy:kaleidoscopic_catalyst", slots(game, CORE));
        } finally {
            delete(file);
        }
    }

    @Test
    void multiRecipeFileSkipsBadEntriesAndKeepsIndexIds() {
        // Entry 0 names a missing item and entry 1 is the number 7, so both are skipped. Entry 2
        // still gets id mixed_2, because ids follow the position in the array, not the count of
        // accepted entries.
        Path file = write(DIR + "mixed.json", "{\"recipes\":[" + recipe("casual_copy:nothing", null, "coal") + ",7,"
            + recipe("emerald", "coal", "redstone") + "]}");
        try {
            new Game();
            assertTrue(ids().contains("casual_copy:config/mixed_2"));
            assertFalse(ids().contains("casual_copy:config/mixed_0") || ids().contains("casual_copy:config/mixed_1"));
        } finally {
            delete(file);
        }
    }

    @Test
    void datapackRecipesLoadOnReloadAndConfigOverridesTheSameIdInPlace() {
        Game game = new Game();
        List<Path> files = List.of(write(PACK + "zz.json", recipe("emerald", null, "redstone")),
            write(PACK + "config/over_0.json", recipe("coal", null, "redstone")), write(DIR + "over.json", recipe("coal", null, "lapis_lazuli")));
        try {
            // Files written after the Game started are not seen until a reload.
            assertFalse(ids().contains("casual_copy:zz"));
            game.reload();
            // After the reload, config/over_0 appears once and first, ahead of zz. The config
            // recipe has taken the place of the datapack recipe with that id.
            assertEquals(List.of("casual_copy:config/over_0", "casual_copy:zz", "casual_copy:config/example_gold_ingot_0",
                "casual_copy:config/example_multiple_recipes_0", "casual_copy:config/example_multiple_recipes_1"), ids());
            open(game);
            put(game, 0, "coal", 1);
            game.tick(40);
            // Coal gives lapis lazuli, the config file's result, not the datapack's redstone.
            assertEquals("-, -, 1 lapis_lazuli, -", slots(game, CORE));
            game.shift(2);
            // zz names emerald as input1, yet it matches with the emerald placed in slot 1.
            put(game, 1, "emerald", 1);
            game.tick(40);
            assertEquals("-, -, 1 redstone, -", slots(game, CORE));
        } finally {
            files.forEach(TestWorld::delete);
        }
    }

    @Test
    void recipesWithoutInputsOrWithBadItemsAreRefused() {
        List<Path> files = List.of(write(DIR + "bad_none.json", recipe(null, null, "coal")),
            write(DIR + "bad_air.json", recipe("coal", null, "air")), write(DIR + "bad_item.json", recipe("coal", null, "casual_copy:nothing")),
            write(PACK + "bad_pack.json", "{\"type\":\"casual_copy:casual_synthesizing\",\"input1\":{},\"input2\":[],\"result\":{\"item\":\"coal\"}}"));
        try {
            new Game();
            // Only the three example recipes remain. All four written files are rejected: one has
            // no inputs, one has an air result, one has an unknown item, and one has an empty
            // input1 object with an empty input2 array.
            assertEquals(3, ids().size());
            assertTrue(ids().stream().noneMatch(id -> id.contains("bad")));
        } finally {
            files.forEach(TestWorld::delete);
        }
    }

    @Test
    void recipesReachTheClientThroughABufferOnLoginAndReload() {
        Path file = write(PACK + "synced.json", "{\"type\":\"casual_copy:casual_synthesizing\",\"input1\":[{\"item\":\"coal\"},{\"item\":\"emerald\"}],"
            + "\"input2\":{\"item\":\"redstone\"},\"consumable\":{\"item\":\"casual_copy:primordial_catalyst\"},\"consumable_count\":2,\"time\":7,"
            + "\"result\":{\"item\":\"lapis_lazuli\",\"count\":3}}");
        try {
            Game game = new Game();
            // Runs once before and once after a reload. The client copy must be a separate object
            // that still describes the same recipe, so the alternatives, consumable, count, time
            // and result all come through the buffer.
            for (int round = 0; round < 2; round++) {
                CasualSynthesizerRecipe server = game.server.m_129894_().m_44013_(ModRecipes.CASUAL_SYNTHESIZER_TYPE.get()).get(0);
                CasualSynthesizerRecipe client = find("casual_copy:synced");
                assertNotSame(server, client);
                assertEquals("1 coal|1 emerald 1 redstone 1 casual_copy:primordial_catalyst x2 -> 3 lapis_lazuli in 7", describe(client));
                game.reload();
            }
        } finally {
            delete(file);
        }
    }

    @Test
    void matchingRulesForOneInputAndConsumableFreeRecipes() {
        new Game();
        // Parsed directly by the serializer. Leaving out input1 and time and giving
        // consumable_count 0 yields, as describe shows, an empty input1, a consumable count of 1
        // and a time of 40.
        CasualSynthesizerRecipe one = ModRecipes.CASUAL_SYNTHESIZER_SERIALIZER.get().m_6729_(new ResourceLocation("casual_copy:one"), JsonParser.parseString(
            "{\"input2\":{\"item\":\"iron_ingot\"},\"consumable\":{\"item\":\"casual_copy:ordinary_catalyst\"},\"consumable_count\":0,"
                + "\"result\":{\"item\":\"gold_ingot\"}}").getAsJsonObject());
        ItemStack iron = new ItemStack(item("iron_ingot"));
        ItemStack catalyst = new ItemStack(item("casual_copy:ordinary_catalyst"));
        assertEquals(" 1 iron_ingot 1 casual_copy:ordinary_catalyst x1 -> 1 gold_ingot in 40", describe(one));
        assertTrue(one.m_5818_(box(iron, ItemStack.f_41583_, catalyst), null));
        // Only input slot 0, which holds the iron, is marked as matched, even though the recipe
        // names iron as input2.
        assertArrayEquals(new boolean[]{true, false}, one.getMatchedInputSlots(iron, ItemStack.f_41583_));
        // Extra coal in the second slot breaks the match, and so does a missing consumable.
        assertFalse(one.m_5818_(box(iron, new ItemStack(item("coal")), catalyst), null));
        assertFalse(one.m_5818_(box(iron, ItemStack.f_41583_, ItemStack.f_41583_), null));
        CasualSynthesizerRecipe free = find("casual_copy:config/example_multiple_recipes_1");
        assertEquals(0, free.getConsumableCount());
        // With a consumable count of 0, the recipe still matches when an unrelated chest sits in
        // the consumable slot.
        assertTrue(free.m_5818_(box(new ItemStack(item("lapis_lazuli")), new ItemStack(item("redstone")), new ItemStack(Blocks.CHEST)), null));
    }

    /**
     * Lays out a 4-slot container the way the machine does: inputs in slots 0 and 1, the
     * consumable in slot 3, and slot 2 left empty.
     */
    private static SimpleContainer box(ItemStack first, ItemStack second, ItemStack consumable) {
        SimpleContainer container = new SimpleContainer(4);
        container.m_6836_(0, first);
        container.m_6836_(1, second);
        container.m_6836_(3, consumable);
        return container;
    }
}
