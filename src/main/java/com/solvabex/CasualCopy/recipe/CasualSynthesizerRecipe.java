/*
 * A synthesizer recipe made of up to two input ingredients in either order, an optional consumable
 * needed in a minimum count, a result stack and a progress length. The matching method reads
 * container slots 0 and 1 as inputs and slot 3 as the consumable; slot 2 is not read. Every method
 * that hands out the result gives a copy, so callers cannot alter the stored stack.
 */
package com.solvabex.CasualCopy.recipe;

import com.solvabex.CasualCopy.registry.ModBlocks;
import com.solvabex.CasualCopy.registry.ModRecipes;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CasualSynthesizerRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final Ingredient input1;
    private final Ingredient input2;
    private final Ingredient consumable;
    /**
     * Zero when the consumable ingredient is empty, otherwise at least 1.
     */
    private final int consumableCount;
    private final ItemStack result;
    private final int maxProgress;

    public CasualSynthesizerRecipe(ResourceLocation id, ItemStack result, int maxProgress) {
        // Result-only form: passes Ingredient.f_43901_ for both inputs and for the consumable,
        // with a count of 1.
        this(id, Ingredient.f_43901_, Ingredient.f_43901_, Ingredient.f_43901_, 1, result, maxProgress);
    }

    public CasualSynthesizerRecipe(
        ResourceLocation id,
        Ingredient input1,
        Ingredient input2,
        Ingredient consumable,
        int consumableCount,
        ItemStack result,
        int maxProgress
    ) {
        this.id = id;
        this.input1 = input1;
        this.input2 = input2;
        this.consumable = consumable;
        // Clamps the count. An empty consumable gives 0; otherwise values below 1 become 1, so 0
        // or -3 turn into 1 while 5 stays 5.
        this.consumableCount = consumable.m_43947_() ? 0 : Math.max(1, consumableCount);
        this.result = result;
        this.maxProgress = maxProgress;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Checking the shape first means a recipe with no inputs or an empty result never matches
        // anything.
        if (!isValidRecipeShape())
            return false;
        return matchesInputs(container.m_8020_(0), container.m_8020_(1))
            && matchesConsumable(container.m_8020_(3));
    }

    /**
     * Reports which of the two slots the recipe draws from, and returns both false when the inputs
     * do not match. With both ingredients set, both slots count. With only one set, each slot is
     * tested against that single ingredient.
     */
    public boolean[] getMatchedInputSlots(ItemStack slot1, ItemStack slot2) {
        if (!matchesInputs(slot1, slot2))
            return new boolean[] { false, false };
        if (input1.m_43947_())
            return new boolean[] { input2.test(slot1), input2.test(slot2) };
        if (input2.m_43947_())
            return new boolean[] { input1.test(slot1), input1.test(slot2) };
        return new boolean[] { true, true };
    }

    public boolean isValidRecipeShape() {
        // Valid only when at least one input ingredient is non-empty and the result stack is
        // non-empty.
        return !(input1.m_43947_() && input2.m_43947_())
            && !result.m_41619_();
    }

    /**
     * Matches regardless of which slot holds which item. With one ingredient empty, the other
     * ingredient must match one slot while the other slot is empty, so two matching stacks fail.
     * With both set, either pairing is accepted, for example input1 in slot 2 and input2 in slot
     * 1.
     */
    private boolean matchesInputs(ItemStack slot1, ItemStack slot2) {
        if (input1.m_43947_() && input2.m_43947_())
            return false;
        if (input1.m_43947_())
            return (input2.test(slot1) && slot2.m_41619_()) || (input2.test(slot2) && slot1.m_41619_());
        if (input2.m_43947_())
            return (input1.test(slot1) && slot2.m_41619_()) || (input1.test(slot2) && slot1.m_41619_());
        return (input1.test(slot1) && input2.test(slot2)) || (input1.test(slot2) && input2.test(slot1));
    }

    private boolean matchesConsumable(ItemStack stack) {
        // An empty consumable always passes. Otherwise the stack must match and hold at least
        // consumableCount items, so a count of 4 rejects a stack of 3.
        return consumable.m_43947_()
            || (consumable.test(stack) && stack.m_41613_() >= consumableCount);
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Always true, whatever width and height are passed.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ItemStack m_8042_() {
        // Returns a new stack of the synthesizer block each call.
        return new ItemStack(ModBlocks.CASUAL_SYNTHESIZER.get());
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.CASUAL_SYNTHESIZER_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.CASUAL_SYNTHESIZER_TYPE.get();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public ItemStack getResultCopy() {
        return result.m_41777_();
    }

    public Ingredient getInput1() {
        return input1;
    }

    public Ingredient getInput2() {
        return input2;
    }

    public Ingredient getConsumable() {
        return consumable;
    }

    public int getConsumableCount() {
        return consumableCount;
    }
}
