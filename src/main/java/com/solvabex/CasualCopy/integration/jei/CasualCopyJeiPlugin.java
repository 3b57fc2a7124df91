/*
 * Connects the synthesizer to JEI by defining two recipe types, then filling them in three
 * registration callbacks: categories supply the layouts, recipes supply the entries, and catalysts
 * tie both types to the synthesizer block's item. The two public RecipeType constants are the
 * shared keys. Each category's getRecipeType returns one of them, so a category, its recipe list
 * and its catalyst line up only while the same constant is used in every callback. The structure
 * type always receives a one-element list holding the enum's single constant.
 */
package com.solvabex.CasualCopy.integration.jei;

import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipe;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeManager;
import com.solvabex.CasualCopy.registry.ModBlocks;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * JEI 插件主类
 * 
 * JEI 会自动发现带有 @JeiPlugin 注解的类
 */
@JeiPlugin
public class CasualCopyJeiPlugin implements IModPlugin {
    
    /**
     * 轻压合成器配方类型
     * 
     * 使用 RecipeType.create() 创建一个新的配方类型
     */
    public static final RecipeType<CasualSynthesizerRecipe> CASUAL_SYNTHESIZER = 
        RecipeType.create("casual_copy", "casual_synthesizing", CasualSynthesizerRecipe.class);

    /**
     * 轻压合成器结构配方类型
     */
    public static final RecipeType<CasualSynthesizerStructureRecipe> CASUAL_SYNTHESIZER_STRUCTURE =
        RecipeType.create("casual_copy", "casual_synthesizer_structure", CasualSynthesizerStructureRecipe.class);
    
    /**
     * 插件的唯一标识符
     */
    private static final ResourceLocation PLUGIN_UID = 
        new ResourceLocation("casual_copy", "jei_plugin");
    
    @Override
    public ResourceLocation getPluginUid() {
        // JEI tells plugins apart by this fixed id in the casual_copy namespace, so it must stay
        // unique and stable.
        return PLUGIN_UID;
    }
    
    /**
     * 注册配方类别
     * 
     * 在这里将我们的自定义 Category 注册到 JEI
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // One helper is shared by both categories, which use it to build their blank backgrounds
        // and item icons.
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        
        // 注册轻压合成器类别
        registration.addRecipeCategories(new CasualSynthesizerJeiCategory(guiHelper));

        // 注册轻压合成器结构类别
        registration.addRecipeCategories(new CasualSynthesizerStructureJeiCategory(guiHelper));
    }
    
    /**
     * 注册配方
     * 
     * 将我们的配方注册到 JEI
     */
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // 注册轻压合成器的所有配方
        registration.addRecipes(
            CASUAL_SYNTHESIZER,
            CasualSynthesizerRecipeManager.getRecipes()
        );

        // 注册结构配方
        registration.addRecipes(
            CASUAL_SYNTHESIZER_STRUCTURE,
            List.of(CasualSynthesizerStructureRecipe.INSTANCE)
        );
    }
    
    /**
     * 注册配方催化剂
     * 
     * 指定哪些物品可以"触发"这些配方
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // A single stack is the catalyst for both types, so the synthesizer item leads to the
        // crafting recipes and the structure page together.
        ItemStack synthesizer = new ItemStack(ModBlocks.CASUAL_SYNTHESIZER.get());

        // 轻压合成器作为其配方的催化剂
        registration.addRecipeCatalyst(
            synthesizer,
            CASUAL_SYNTHESIZER
        );

        // 结构配方同样可查看
        registration.addRecipeCatalyst(
            synthesizer,
            CASUAL_SYNTHESIZER_STRUCTURE
        );
    }
}
