/*
 * Recipe type for the synthesizer, whose toString gives its id string.
 */
package com.solvabex.CasualCopy.recipe;

import net.minecraft.world.item.crafting.RecipeType;

public class CasualSynthesizerRecipeType implements RecipeType<CasualSynthesizerRecipe> {

    @Override
    public String toString() {
        return "casual_copy:casual_synthesizing";
    }
}
