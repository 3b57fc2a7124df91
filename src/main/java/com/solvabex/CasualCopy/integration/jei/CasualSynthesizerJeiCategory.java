/*
 * Describes how one synthesizer recipe appears in JEI: a 150 by 58 blank area with up to three
 * input slots in a row, one output slot to the right, and a filled bar drawn between them.
 * setRecipe skips any input whose m_43947_ check is true, and every slot keeps its fixed position.
 * A recipe without its second input therefore leaves a gap at x 34 rather than shifting the
 * consumable left. The category is matched to its recipes through the plugin's CASUAL_SYNTHESIZER
 * type, which getRecipeType returns.
 */
package com.solvabex.CasualCopy.integration.jei;

import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipe;
import com.solvabex.CasualCopy.registry.ModBlocks;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * JEI 配方展示界面
 * 
 * 这个类管理轻压合成器配方在 JEI 中的显示方式
 */
public class CasualSynthesizerJeiCategory implements IRecipeCategory<CasualSynthesizerRecipe> {
    
    /**
     * Nothing is painted into this background; it only fixes the area size that slot and draw
     * coordinates are measured against.
     */
    private final IDrawable background;
    private final IDrawable icon;
    
    public CasualSynthesizerJeiCategory(IGuiHelper guiHelper) {
        // 创建一个空的背景（我们手动绘制简单的背景）
        this.background = guiHelper.createBlankDrawable(150, 58);
        
        // 使用轻压合成器方块作为图标
        this.icon = guiHelper.createDrawableIngredient(
            VanillaTypes.ITEM_STACK, 
            new ItemStack(ModBlocks.CASUAL_SYNTHESIZER.get())
        );
    }
    
    @Override
    public RecipeType<CasualSynthesizerRecipe> getRecipeType() {
        // Returning the plugin's shared constant is what links this layout to the recipes
        // registered under that type.
        return CasualCopyJeiPlugin.CASUAL_SYNTHESIZER;
    }
    
    @Override
    public Component getTitle() {
        return Component.m_237115_("container.casual_copy.casual_synthesizer");
    }
    
    @Override
    public IDrawable getBackground() {
        return background;
    }
    
    @Override
    public IDrawable getIcon() {
        return icon;
    }
    
    /**
     * 设置配方的输入和输出槽位
     * 
     * 槽位布局（配方区域宽度 150）：
     * - Input: (12, 18), (34, 18), (56, 18)
     * - Output: (118, 18)
     */
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CasualSynthesizerRecipe recipe, IFocusGroup focuses) {
        // 输入槽 1 - 仅当不为空时才显示
        if (!recipe.getInput1().m_43947_()) {
            // Input x positions step by 22 (12, 34, 56), giving each input its own fixed column
            // whether or not the slots before it are shown.
            builder.addSlot(RecipeIngredientRole.INPUT, 12, 18)
                .addIngredients(recipe.getInput1());
        }
        
        // 输入槽 2 - 仅当不为空时才显示
        if (!recipe.getInput2().m_43947_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 34, 18)
                .addIngredients(recipe.getInput2());
        }
        
        // 消耗物槽位 - 仅当不为空时才显示
        if (!recipe.getConsumable().m_43947_()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 56, 18)
                .addIngredients(recipe.getConsumable());
        }
        
        // 输出槽
        builder.addSlot(RecipeIngredientRole.OUTPUT, 118, 18)
            .addItemStack(recipe.getResultCopy());
    }
    
    /**
     * 绘制配方界面的额外内容（可选）
     */
    @Override
    public void draw(CasualSynthesizerRecipe recipe, 
                     IRecipeSlotsView recipeSlotsView, 
                     GuiGraphics guiGraphics, 
                     double mouseX, 
                     double mouseY) {
        // 在输入槽与输出槽之间绘制转换箭头
        int arrowX = 82;
        // The bar spans x 82 to 108 and y 24 to 28, a 26 by 4 strip in the gap between the third
        // input column at x 56 and the output at x 118. It sits inside the slot row that starts at
        // y 18.
        int arrowY = 24;
        int arrowEndX = 108;
        int arrowEndY = 28;
        
        // 绘制不透明的紫色矩形条
        guiGraphics.m_280509_(arrowX, arrowY, arrowEndX, arrowEndY, 0xFF7A42B8);
    }
}
