/*
 * Keeps one shared, ordered list of Casual Synthesizer recipes. On the server the list is built
 * from datapack recipes plus JSON files in the config recipes folder; on a client it is replaced
 * wholesale by a list synced from the server. rebuildServerRecipes first creates the folder and
 * example files, then merges datapack and config recipes by id and swaps the result into the list.
 * Every method that touches the list is synchronized on the class, and getRecipes hands out
 * copies, so readers never see a half-rebuilt list. findRecipe returns the first match, so list
 * order decides which recipe wins when several match.
 */
package com.solvabex.CasualCopy.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvabex.CasualCopy.CasualCopy;
import com.solvabex.CasualCopy.registry.ModRecipes;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fml.loading.FMLPaths;

public class CasualSynthesizerRecipeManager {
    /**
     * Every regular .json file directly inside this folder is read; subfolders are not scanned.
     */
    private static final Path CONFIG_RECIPE_DIR = FMLPaths.CONFIGDIR.get().resolve("CasualCopy").resolve("recipes");
    private static final String EXAMPLE_FILE_NAME = "example_gold_ingot.json";
    /**
     * Guarded by the class lock and only ever cleared and refilled as a whole.
     */
    private static final List<CasualSynthesizerRecipe> RECIPES = new ArrayList<>();

    private CasualSynthesizerRecipeManager() {
    }

    public static synchronized void rebuildServerRecipes(RecipeManager recipeManager) {
        ensureConfigDirectory();

        // LinkedHashMap keeps first-insertion order, so a config recipe that replaces a datapack
        // id keeps that datapack recipe's position, while new config ids are appended after all
        // datapack ones.
        Map<ResourceLocation, CasualSynthesizerRecipe> mergedRecipes = new LinkedHashMap<>();
        // Sorting by id string makes the order, and so which recipe findRecipe picks first,
        // independent of the recipe manager's iteration order.
        recipeManager.m_44013_(ModRecipes.CASUAL_SYNTHESIZER_TYPE.get())
            .stream()
            .sorted(Comparator.comparing(recipe -> recipe.m_6423_().toString()))
            .forEach(recipe -> mergedRecipes.put(recipe.m_6423_(), recipe));

        // Config recipes replace datapack recipes that share the same id.
        for (CasualSynthesizerRecipe recipe : loadConfigRecipes()) {
            mergedRecipes.put(recipe.m_6423_(), recipe);
        }

        // Clearing and refilling both happen under the lock, so no caller sees the list empty in
        // between.
        RECIPES.clear();
        RECIPES.addAll(mergedRecipes.values());
        CasualCopy.LOGGER.info("Loaded {} Casual Synthesizer recipes (datapack + config).", RECIPES.size());
    }

    /**
     * Takes the given list in its given order, with no merging and no validation.
     */
    public static synchronized void replaceWithServerRecipes(List<CasualSynthesizerRecipe> recipes) {
        RECIPES.clear();
        RECIPES.addAll(recipes);
        CasualCopy.LOGGER.info("Synced {} Casual Synthesizer recipes from server.", RECIPES.size());
    }

    public static synchronized List<CasualSynthesizerRecipe> getRecipes() {
        // Copies before wrapping, so a caller holding the result is unaffected by a later rebuild
        // or sync.
        return Collections.unmodifiableList(new ArrayList<>(RECIPES));
    }

    public static synchronized Optional<CasualSynthesizerRecipe> findRecipe(SimpleContainer container) {
        // Passes null as the level, so matching must not depend on it; returns an empty Optional
        // when nothing matches.
        return RECIPES.stream().filter(recipe -> recipe.m_5818_(container, null)).findFirst();
    }

    private static List<CasualSynthesizerRecipe> loadConfigRecipes() {
        List<CasualSynthesizerRecipe> recipes = new ArrayList<>();
        // Files are sorted by path, so a.json's recipes come before b.json's, and if two files
        // yield the same id the later one wins in the merge.
        try (Stream<Path> paths = Files.list(CONFIG_RECIPE_DIR)) {
            paths.filter(path -> Files.isRegularFile(path) && path.getFileName().toString().endsWith(".json"))
                .sorted()
                .forEach(path -> recipes.addAll(loadConfigRecipes(path)));
        } catch (IOException exception) {
            // If the folder is missing or unreadable this only logs, and the recipes collected so
            // far, normally none, are returned.
            CasualCopy.LOGGER.error("Failed to scan Casual Synthesizer config recipes in {}", CONFIG_RECIPE_DIR, exception);
        }

        return recipes;
    }

    private static List<CasualSynthesizerRecipe> loadConfigRecipes(Path path) {
        // Any failure in a file, such as bad JSON, a top-level value that is not an object or an
        // invalid recipe, is logged and that file contributes nothing; other files still load.
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // A "recipes" key switches to the multi-recipe form and other top-level fields are
            // ignored; a single-recipe file always uses index 0.
            if (json.has("recipes")) {
                return loadMultiRecipeFile(path, json);
            }

            return List.of(loadConfigRecipe(path, json, 0));
        } catch (Exception exception) {
            CasualCopy.LOGGER.error("Failed to load Casual Synthesizer config recipe {}", path, exception);
            return List.of();
        }
    }

    private static List<CasualSynthesizerRecipe> loadMultiRecipeFile(Path path, JsonObject json) {
        // If "recipes" is not an array this throws, and the caller's catch drops the whole file.
        JsonArray recipeArray = json.getAsJsonArray("recipes");
        List<CasualSynthesizerRecipe> recipes = new ArrayList<>();

        // The index is the array position, counted for skipped entries too, so ids stay stable:
        // with entry 1 broken, entries 0 and 2 load as ..._0 and ..._2.
        for (int index = 0; index < recipeArray.size(); index++) {
            JsonElement element = recipeArray.get(index);
            if (!element.isJsonObject()) {
                CasualCopy.LOGGER.error("Skipped Casual Synthesizer config recipe {} entry {} because it is not a JSON object.", path, index);
                continue;
            }

            try {
                recipes.add(loadConfigRecipe(path, element.getAsJsonObject(), index));
            } catch (Exception exception) {
                CasualCopy.LOGGER.error("Failed to load Casual Synthesizer config recipe {} entry {}", path, index, exception);
            }
        }

        return recipes;
    }

    private static CasualSynthesizerRecipe loadConfigRecipe(Path path, JsonObject json, int index) {
        // Example: entry 1 of example_multiple_recipes.json gets id
        // casual_copy:config/example_multiple_recipes_1. The single example file gets
        // casual_copy:config/example_gold_ingot_0. A datapack recipe is replaced only if its id
        // has this same form.
        ResourceLocation recipeId = new ResourceLocation("casual_copy",
            "config/" + sanitizeFileName(path.getFileName().toString()) + "_" + index);
        return ModRecipes.CASUAL_SYNTHESIZER_SERIALIZER.get().m_6729_(recipeId, json);
    }

    private static void writeFileIfMissing(String fileName, String content) throws IOException {
        Path path = CONFIG_RECIPE_DIR.resolve(fileName);
        // Never overwrites an existing file, so user edits survive, but a deleted example is
        // recreated on the next rebuild.
        if (Files.notExists(path)) {
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                writer.write(content);
            }
        }
    }

    private static void ensureConfigDirectory() {
        try {
            Files.createDirectories(CONFIG_RECIPE_DIR);
            // The examples are ordinary .json files in the scanned folder, so they load as live
            // recipes; because deleted ones come back, changing their content is the way to alter
            // them.
            writeFileIfMissing(EXAMPLE_FILE_NAME, """
                {
                  "type": "casual_copy:casual_synthesizing",
                  "input1": {
                    "item": "minecraft:copper_ingot"
                  },
                  "input2": {
                    "item": "minecraft:coal"
                  },
                  "consumable": {
                    "item": "casual_copy:ordinary_catalyst"
                  },
                  "consumable_count": 1,
                  "time": 40,
                  "result": {
                    "item": "minecraft:amethyst_shard",
                    "count": 1
                  }
                }
                """);
            writeFileIfMissing("example_multiple_recipes.json", """
                {
                  "recipes": [
                    {
                      "type": "casual_copy:casual_synthesizing",
                      "input1": {
                        "item": "minecraft:iron_ingot"
                      },
                      "consumable": {
                        "item": "casual_copy:ordinary_catalyst"
                      },
                      "consumable_count": 1,
                      "time": 40,
                      "result": {
                        "item": "minecraft:gold_ingot",
                        "count": 1
                      }
                    },
                    {
                      "type": "casual_copy:casual_synthesizing",
                      "input1": {
                        "item": "minecraft:redstone"
                      },
                      "input2": {
                        "item": "minecraft:lapis_lazuli"
                      },
                      "time": 80,
                      "result": {
                        "item": "minecraft:emerald",
                        "count": 1
                      }
                    }
                  ]
                }
                """);
        } catch (IOException exception) {
            // Only logged; loading still runs afterwards and reports its own scan error if the
            // folder is absent.
            CasualCopy.LOGGER.error("Failed to prepare Casual Synthesizer config recipe directory {}", CONFIG_RECIPE_DIR, exception);
        }
    }

    private static String sanitizeFileName(String fileName) {
        // Strips a lowercase ".json" suffix, lowercases, and turns any character outside a-z, 0-9,
        // _, ., / and - into _. For example, "My Ores.json" becomes "my_ores", and "A.json" and
        // "a.json" both become "a".
        String name = fileName.endsWith(".json") ? fileName.substring(0, fileName.length() - 5) : fileName;
        return name.toLowerCase().replaceAll("[^a-z0-9_./-]", "_").replace('\\', '/');
    }
}
