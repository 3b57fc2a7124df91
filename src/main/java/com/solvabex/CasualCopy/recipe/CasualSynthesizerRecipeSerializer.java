/*
 * Converts Casual Synthesizer recipes to and from JSON and network form. JSON parsing treats the
 * three ingredient slots as optional, defaults consumable_count to 1 and time to 40, and rejects
 * recipes whose shape check fails. The network methods write and read the same six fields in one
 * fixed order, and that order must stay identical on both sides.
 */
package com.solvabex.CasualCopy.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

import org.jetbrains.annotations.Nullable;

public class CasualSynthesizerRecipeSerializer implements RecipeSerializer<CasualSynthesizerRecipe> {

    @Override
    public CasualSynthesizerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // An absent slot becomes the empty ingredient instead of failing, which is how the example
        // recipe without input2 or consumable loads.
        Ingredient input1 = getOptionalIngredient(json, "input1");
        Ingredient input2 = getOptionalIngredient(json, "input2");
        Ingredient consumable = getOptionalIngredient(json, "consumable");
        int consumableCount = GsonHelper.m_13824_(json, "consumable_count", 1);
        // "result" is required; a missing or non-object value makes the helper throw.
        ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
        int time = GsonHelper.m_13824_(json, "time", 40);

        CasualSynthesizerRecipe recipe = new CasualSynthesizerRecipe(
            recipeId,
            input1,
            input2,
            consumable,
            consumableCount,
            result,
            time
        );
        // Throwing here, not returning null, lets the config loader log and skip just this entry.
        if (!recipe.isValidRecipeShape()) {
            throw new JsonParseException("Casual Synthesizer recipe must have at least one input and a non-empty result.");
        }

        return recipe;
    }

    @Override
    @Nullable
    public CasualSynthesizerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        // Read order must mirror m_6178_: three ingredients, consumable count, result stack, then
        // time.
        Ingredient input1 = Ingredient.m_43940_(buffer);
        Ingredient input2 = Ingredient.m_43940_(buffer);
        Ingredient consumable = Ingredient.m_43940_(buffer);
        int consumableCount = buffer.m_130242_();
        ItemStack result = buffer.m_130267_();
        int time = buffer.m_130242_();

        // Unlike the JSON path, no shape check runs here, so whatever the sender wrote is
        // accepted.
        return new CasualSynthesizerRecipe(
            recipeId,
            input1,
            input2,
            consumable,
            consumableCount,
            result,
            time
        );
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, CasualSynthesizerRecipe recipe) {
        recipe.getInput1().m_43923_(buffer);
        recipe.getInput2().m_43923_(buffer);
        recipe.getConsumable().m_43923_(buffer);
        buffer.m_130130_(recipe.getConsumableCount());
        buffer.m_130055_(recipe.getResultCopy());
        // Max progress goes into the slot the reader takes as time, so the two round-trip as one
        // value.
        buffer.m_130130_(recipe.getMaxProgress());
    }

    /**
     * Missing, JSON null, {} and [] all mean no ingredient; anything else goes to the normal
     * ingredient parser, which throws on malformed input.
     */
    private static Ingredient getOptionalIngredient(JsonObject json, String key) {
        if (!json.has(key)) {
            return Ingredient.f_43901_;
        }

        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return Ingredient.f_43901_;
        }

        if (element.isJsonObject() && element.getAsJsonObject().entrySet().isEmpty()) {
            return Ingredient.f_43901_;
        }

        if (element.isJsonArray() && element.getAsJsonArray().isEmpty()) {
            return Ingredient.f_43901_;
        }

        return Ingredient.m_43917_(element);
    }
}
