/*
 * Builds the JEI pages through Game.jei, which also writes a PNG, and checks them through their
 * text descriptions. There is one page per synthesizer recipe plus a structure page, which comes
 * last. Two recipes are matched by their exact slot layout, and the structure page by counting
 * block ids. Both categories must list only the synthesizer as catalyst.
 */
package com.solvabex.CasualCopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.integration.jei.CasualCopyJeiPlugin;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import standin.host.Game;
import standin.jei.JeiPages;

/** Job 16: a page per synthesizer recipe, the structure page, the synthesizer as catalyst of both. */
class JeiTest {
    @Test
    void pagesForRecipesAndStructureWithSynthesizerAsCatalyst() {
        Path png = Path.of("target/jei/pages.png");
        JeiPages pages = new Game().jei(png);
        List<String> lines = pages.describe();
        assertTrue(Files.exists(png));
        // The extra page is the structure page, which the test expects as the last line.
        assertEquals(CasualSynthesizerRecipeManager.getRecipes().size() + 1, lines.size());
        assertTrue(lines.contains("Casual Synthesizer; INPUT 12 18 minecraft:copper_ingot; INPUT 34 18 minecraft:coal; "
            + "INPUT 56 18 casual_copy:ordinary_catalyst; OUTPUT 118 18 minecraft:amethyst_shard"), lines::toString);
        assertTrue(lines.contains("Casual Synthesizer; INPUT 12 18 minecraft:iron_ingot; "
            + "INPUT 56 18 casual_copy:ordinary_catalyst; OUTPUT 118 18 minecraft:gold_ingot"), lines::toString);
        String structure = lines.get(lines.size() - 1);
        assertTrue(structure.startsWith("Casual Synthesizer Structure;"));
        assertEquals(List.of(4, 1, 4), List.of(count(structure, "minecraft:gold_block"),
            count(structure, "casual_copy:casual_synthesizer"), count(structure, "minecraft:lightning_rod")));
        assertEquals("[1 casual_copy:casual_synthesizer]", pages.catalysts(CasualCopyJeiPlugin.CASUAL_SYNTHESIZER).toString());
        assertEquals("[1 casual_copy:casual_synthesizer]", pages.catalysts(CasualCopyJeiPlugin.CASUAL_SYNTHESIZER_STRUCTURE).toString());
    }

    private static int count(String text, String id) {
        // A split limit of -1 keeps empty trailing pieces, so the number of pieces minus one
        // equals the number of occurrences. For example, "a,b,a" split on "a" gives 3 pieces,
        // hence 2 occurrences.
        return text.split(id, -1).length - 1;
    }
}
