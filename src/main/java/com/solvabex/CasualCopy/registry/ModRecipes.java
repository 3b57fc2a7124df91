/*
 * Registers the custom recipe type and its serializer, both under the id casual_synthesizing, in
 * two separate deferred registers. The type lets recipe lookups pick out synthesizer recipes. The
 * serializer reads those recipes from data files and carries them over the network to clients.
 * register attaches both registers together.
 */
package com.solvabex.CasualCopy.registry;

import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeSerializer;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeType;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "casual_copy");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "casual_copy");

    private ModRecipes() {
    }

    /**
     * The type and serializer share one path, but they sit in different registries, so the ids do
     * not collide; a recipe file names this serializer id to select the format.
     */
    public static final RegistryObject<CasualSynthesizerRecipeType> CASUAL_SYNTHESIZER_TYPE =
            RECIPE_TYPES.register("casual_synthesizing", CasualSynthesizerRecipeType::new);

    public static final RegistryObject<CasualSynthesizerRecipeSerializer> CASUAL_SYNTHESIZER_SERIALIZER =
            RECIPE_SERIALIZERS.register("casual_synthesizing", CasualSynthesizerRecipeSerializer::new);

    /**
     * Both registers must be attached; each fills its own registry, so the order of these two
     * calls does not matter.
     */
    public static void register(IEventBus modEventBus) {
        RECIPE_TYPES.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
