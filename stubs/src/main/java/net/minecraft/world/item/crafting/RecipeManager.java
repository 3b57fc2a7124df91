// Stand-in for the host (Minecraft 1.20.1): the loaded datapack recipes; each JSON is parsed by the serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** apply: replaces every recipe; a recipe that fails to parse is logged and left out. */
    public void m_5787_(Map<ResourceLocation, JsonElement> jsons) {
        recipes.clear();
        // Every entry is parsed here, unlike Forge, which skips ids whose path starts with an
        // underscore and recipes whose conditions entry fails.
        jsons.forEach((id, json) -> {
            try {
                JsonObject object = json.getAsJsonObject();
                ResourceLocation type = new ResourceLocation(GsonHelper.m_13906_(object, "type"));
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
                if (serializer == null) {
                    throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
                }
                recipes.put(id, serializer.m_6729_(id, object));
            } catch (RuntimeException exception) {
                LOGGER.error("Parsing error loading recipe {}", id, exception);
            }
        });
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.m_6671_() == type) {
                found.add((T) recipe);
            }
        }
        return found;
    }
}
