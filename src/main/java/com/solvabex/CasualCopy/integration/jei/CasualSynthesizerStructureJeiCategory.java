/*
 * Shows the multiblock build as a JEI page with a single fixed entry: text on the left and two
 * item diagrams on the right, placed with hard-coded coordinates in a 170 by 112 area. setRecipe
 * builds the first layer as a cross of four arm stacks around a center stack, and the second layer
 * as four rod stacks with no center. Every slot is render-only, so its items are shown for display
 * rather than as inputs or outputs. draw then writes four translated lines at y 8, 20, 68 and 80.
 * These line up with the diagram tops at 8 and 72, pairing each title and description with its
 * layer.
 */
package com.solvabex.CasualCopy.integration.jei;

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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * JEI 结构展示界面
 *
 * - 简易摆放（3x3xN）：
 *   层 1：方框四条边的中间为金块，中心为轻压合成器
 *   层 2+：方框四条边的中间放置避雷针
 */
public class CasualSynthesizerStructureJeiCategory implements IRecipeCategory<CasualSynthesizerStructureRecipe> {

    private final IDrawable background;
    private final IDrawable icon;

    /**
     * The width leaves the left side free for text, since the diagrams start at x 106.
     */
    public CasualSynthesizerStructureJeiCategory(IGuiHelper guiHelper) {
        // 背景宽度留出标题文本的空间
        this.background = guiHelper.createBlankDrawable(170, 112);
        // 使用避雷针作为图标，代表构筑
        this.icon = guiHelper.createDrawableIngredient(
                VanillaTypes.ITEM_STACK,
                new ItemStack(Blocks.f_152587_)
        );
    }

    @Override
    public RecipeType<CasualSynthesizerStructureRecipe> getRecipeType() {
        // Using the plugin's structure type ties this layout to the one-element list registered
        // there.
        return CasualCopyJeiPlugin.CASUAL_SYNTHESIZER_STRUCTURE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.casual_copy.casual_synthesizer.structure");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CasualSynthesizerStructureRecipe recipe, IFocusGroup focuses) {
        // Both layers share this left edge; with a pitch of 22 their columns fall at x 106, 128
        // and 150.
        int startX = 106;

        ItemStack goldBlock = new ItemStack(Blocks.f_50074_);
        ItemStack synthesizer = new ItemStack(ModBlocks.CASUAL_SYNTHESIZER.get());
        // New stacks are built on each call, and one stack is reused for all four arm or rod slots
        // of a layer.
        ItemStack lightningRod = new ItemStack(Blocks.f_152587_);

        // 仅渲染物品，不生成间隔槽
        int startY1 = 8;
        // The first layer fills rows at y 8, 30 and 52, with the center stack at (128, 30).
        addCrossLayer(builder, goldBlock, synthesizer, startX, startY1);

        // 第2+层：四边放置避雷针（无中心槽位）
        int startY2 = 72;
        // The second layer starts at y 72, below the first layer's last row at 52, and uses the
        // same x columns.
        addRodLayer(builder, lightningRod, startX, startY2);
    }

    /**
     * 生成一层十字形布局（3x3），四边中间放置 arm 物品，中心放置 center 物品
     */
    private void addCrossLayer(IRecipeLayoutBuilder builder, ItemStack arm, ItemStack center, int startX, int startY) {
        // Grid cell (col, row) maps to (startX + col*22, startY + row*22). For startX 106 and
        // startY 8, the top arm lands at (128, 8) and the bottom arm at (128, 52).
        int pitch = 22;
        // 上中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + pitch * 1, startY + 0 * pitch).addItemStack(arm);
        // 左中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 0 * pitch, startY + 1 * pitch).addItemStack(arm);
        // 中心
        if (!center.m_41619_()) {
            // The center slot is added only when m_41619_ is false for the stack; otherwise the
            // layer shows only its four arms.
            builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 1 * pitch, startY + 1 * pitch).addItemStack(center);
        }
        // 右中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 2 * pitch, startY + 1 * pitch).addItemStack(arm);
        // 下中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 1 * pitch, startY + 2 * pitch).addItemStack(arm);
    }

    /**
     * 生成“四边放置避雷针”布局（3x3，无中心槽位）
     */
    private void addRodLayer(IRecipeLayoutBuilder builder, ItemStack rod, int startX, int startY) {
        // This uses the same 22 pitch, but the bottom slot has a fixed 38 offset. It lands at y
        // 110, not the 116 that a 2*pitch step would give.
        int pitch = 22;
        // 上中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 1 * pitch, startY ).addItemStack(rod);
        // 左中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX, startY + 1 * pitch).addItemStack(rod);
        // 右中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 2 * pitch, startY + 1 * pitch).addItemStack(rod);
        // 下中
        builder.addSlot(RecipeIngredientRole.RENDER_ONLY, startX + 1 * pitch, startY + 38).addItemStack(rod);
    }

    /**
     * 绘制额外文本说明
     */
    @Override
    public void draw(CasualSynthesizerStructureRecipe recipe,
                     IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics,
                     double mouseX,
                     double mouseY) {
        // 标题与说明
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("jei.casual_copy.casual_synthesizer.layer1_title"), 6, 8, 0xFF404040, false);
        // Descriptions sit 12 pixels below their titles and use a different color constant. All
        // text starts at x 6, left of the diagrams at x 106.
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("jei.casual_copy.casual_synthesizer.layer1_desc"), 6, 20, 0xFF606060, false);
        // The second title at y 68 sits just above the rod layer, which begins at y 72.
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("jei.casual_copy.casual_synthesizer.layer2_title"), 6, 68, 0xFF404040, false);
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("jei.casual_copy.casual_synthesizer.layer2_desc"), 6, 80, 0xFF606060, false);
    }
}
