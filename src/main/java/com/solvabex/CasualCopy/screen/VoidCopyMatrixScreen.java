/*
 * Draws the screen for VoidCopyMatrixMenu from colored rectangle fills and lets the player cycle
 * the machine's control mode. m_7286_ lays out the panel, four slot frames, three small indicator
 * icons, a progress bar and the control button, all offset from f_97735_ and f_97736_. m_280003_
 * adds the status and mode labels, scaled down to fit. m_88315_ calls the superclass and then the
 * hover tooltips, whose hit boxes reuse the drawing's offset constants. A left click on the button
 * sends CycleVoidCopyControlModePacket to the server without changing anything locally; later
 * frames read mode, power and progress back from the menu.
 */
package com.solvabex.CasualCopy.screen;

import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;
import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;
import com.solvabex.CasualCopy.network.CycleVoidCopyControlModePacket;
import com.solvabex.CasualCopy.network.ModNetworking;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class VoidCopyMatrixScreen extends AbstractContainerScreen<VoidCopyMatrixMenu> 
{
    /**
     * The slot constants are panel-relative corners that are passed to drawSlot shifted by one.
     * The indicator tooltip positions are derived from CATALYST_X, INPUT_Y and CATALYST_Y, so
     * moving one of these moves both the drawing and its hit box.
     */
    private static final int UPGRADE_X = 22;
    private static final int UPGRADE_Y = 46;
    private static final int INPUT_X = 66;
    private static final int INPUT_Y = 35;
    private static final int CATALYST_X = 66;
    private static final int CATALYST_Y = 58;
    private static final int OUTPUT_X = 144;
    private static final int OUTPUT_Y = 46;
    /**
     * Both sizes must match the 11 by 11 area the indicator methods fill, or the tooltip region
     * would drift from the drawn icon.
     */
    private static final int CATALYST_ICON_SIZE = 11;
    private static final int SAMPLE_ICON_SIZE = 11;
    /**
     * The button spans panel x 173 to 186 and y 18 to 31, ending 11 px before the right edge of
     * the 198 px panel.
     */
    private static final int CONTROL_BUTTON_X = 173;
    private static final int CONTROL_BUTTON_Y = 18;
    private static final int CONTROL_BUTTON_SIZE = 14;

    public VoidCopyMatrixScreen(VoidCopyMatrixMenu menu, Inventory playerInventory, Component title) 
    {
        super(menu, playerInventory, title);
        // drawPanel reads f_97726_ and f_97727_ as the panel's width and height, and m_280003_
        // uses f_97730_ as the x of the second label.
        this.f_97726_ = 198;
        this.f_97727_ = 166;
        this.f_97730_ = 30;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) 
    {
        // Every element is positioned from f_97735_ and f_97736_. Order matters because later
        // fills cover earlier ones.
        int x = this.f_97735_;
        int y = this.f_97736_;
        drawPanel(guiGraphics, x, y);

        // Each call subtracts 1 so that drawSlot's outer frame, which runs from one less than its
        // argument to 19 past it, wraps the slot. For INPUT at 66,35 the call gets 65,34, and the
        // frame covers x 64 to 84 and y 33 to 53.
        drawSlot(guiGraphics, x + INPUT_X - 1, y + INPUT_Y - 1);
        drawSlot(guiGraphics, x + CATALYST_X - 1, y + CATALYST_Y - 1);
        drawSlot(guiGraphics, x + OUTPUT_X - 1, y + OUTPUT_Y - 1);
        drawSlot(guiGraphics, x + UPGRADE_X - 1, y + UPGRADE_Y - 1);
        // The upgrade icon sits 13 px above its slot. The sample and catalyst icons sit 24 px
        // right of the slot column, 3 px below INPUT_Y and CATALYST_Y.
        drawUpgradeIndicator(guiGraphics, x + UPGRADE_X + 4, y + UPGRADE_Y - 13);
        drawSampleIndicator(guiGraphics, x + CATALYST_X + 24, y + INPUT_Y + 3);
        drawCatalystIndicator(guiGraphics, x + CATALYST_X + 24, y + CATALYST_Y + 3);
        drawProgress(guiGraphics, x + 98, y + 50);
        drawControlButton(guiGraphics, x + CONTROL_BUTTON_X, y + CONTROL_BUTTON_Y);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) 
    {
        // Tooltips come last, after the superclass call and m_280072_, so they draw over
        // everything else drawn in this frame.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        renderSampleIndicatorTooltip(guiGraphics, mouseX, mouseY);
        renderCatalystIndicatorTooltip(guiGraphics, mouseX, mouseY);
        renderControlButtonTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) 
    {
        // Only button 0 over the control button is handled, and returning true consumes the click;
        // every other click goes to the superclass. The icon changes only once the menu reports
        // the new mode.
        if (button == 0 && isInControlButton(mouseX, mouseY)) 
        {
            ModNetworking.CHANNEL.sendToServer(new CycleVoidCopyControlModePacket(this.f_97732_.getBlockEntity().m_58899_()));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) 
    {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xE6E6E6, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0xE6E6E6, false);

        // Status text comes from the menu's status translation key and is fitted into 70 px
        // starting at x 94.
        Component status = Component.m_237115_(this.f_97732_.getStatus().getTranslationKey());
        drawFittedString(guiGraphics, status, 94, 23, 70, 0xFFD7E8FF);
        // The mode label gets 38 px from x 153, so it ends at 191, inside the panel. Gold marks
        // free mode and cyan marks safe mode.
        Component mode = Component.m_237115_(this.f_97732_.isFreeMode() ? "label.casual_copy.void_copy_matrix.free_mode" : "label.casual_copy.void_copy_matrix.safe_mode");
        drawFittedString(guiGraphics, mode, 153, 69, 38, this.f_97732_.isFreeMode() ? 0xFFFFD36A : 0xFF66D9FF);
    }

    private void drawPanel(GuiGraphics guiGraphics, int x, int y) 
    {
        // Three nested fills at insets 0, 1 and 3 form the border before the row fills cover the
        // interior.
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xFF050812);
        guiGraphics.m_280509_(x + 1, y + 1, x + this.f_97726_ - 1, y + this.f_97727_ - 1, 0xFF1A2240);
        guiGraphics.m_280509_(x + 3, y + 3, x + this.f_97726_ - 3, y + this.f_97727_ - 3, 0xFF08101E);
        // There is one fill per row inside the 4 px inset. Height 166 gives 158 rows, from y + 4
        // to y + 161. The first 80 rows take the lighter shade.
        for (int row = 0; row < this.f_97727_ - 8; row++) 
        {
            int shade = row < 80 ? 0xFF0C1830 : 0xFF070C18;
            guiGraphics.m_280509_(x + 4, y + 4 + row, x + this.f_97726_ - 4, y + 5 + row, shade);
        }

        drawStars(guiGraphics, x, y);
        // Both frames are 184 px wide from x 7. The upper one covers y 17 to 76 and the lower one
        // y 83 to 159.
        drawTechFrame(guiGraphics, x + 7, y + 17, this.f_97726_ - 14, 59);
        drawTechFrame(guiGraphics, x + 7, y + 83, this.f_97726_ - 14, 76);
        guiGraphics.m_280509_(x + 55, y + 23, x + 56, y + 72, 0x774CD8FF);
        drawNode(guiGraphics, x + 14, y + 22, 0xFFB778FF);
        drawNode(guiGraphics, x + 158, y + 22, 0xFFFFD36A);
        drawNode(guiGraphics, x + 14, y + 154, 0xFF66D9FF);
        drawNode(guiGraphics, x + 158, y + 154, 0xFFB778FF);
    }

    private void drawSlot(GuiGraphics guiGraphics, int x, int y) 
    {
        // Four nested fills: a 20 px purple border, then 18, 16 and 14 px layers inward.
        guiGraphics.m_280509_(x - 1, y - 1, x + 19, y + 19, 0xFFB778FF);
        guiGraphics.m_280509_(x, y, x + 18, y + 18, 0xFF07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF1B2D40);
        guiGraphics.m_280509_(x + 2, y + 2, x + 16, y + 16, 0xFF101B28);
    }

    private void drawProgress(GuiGraphics guiGraphics, int x, int y) 
    {
        guiGraphics.m_280509_(x - 1, y - 1, x + 35, y + 10, 0xFF66D9FF);
        guiGraphics.m_280509_(x, y, x + 34, y + 9, 0xFF07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + 33, y + 8, 0xFF25194B);

        // The inner bar runs from x + 1 to x + 33, so a value of 32 reaches exactly the inner edge
        // and 0 draws nothing. The gold top two rows share the same width.
        int width = this.f_97732_.getScaledProgress(32);
        guiGraphics.m_280509_(x + 1, y + 1, x + 1 + width, y + 8, 0xFF7B5CFF);
        guiGraphics.m_280509_(x + 1, y + 1, x + 1 + width, y + 3, 0xFFFFD36A);
    }

    private void drawCatalystIndicator(GuiGraphics guiGraphics, int x, int y) 
    {
        // Stacked bars widen to the full 11 px at rows 4 to 6, with a white cross over the middle.
        guiGraphics.m_280509_(x + 4, y, x + 7, y + 1, 0xFFB778FF);
        guiGraphics.m_280509_(x + 2, y + 2, x + 9, y + 3, 0xFF66D9FF);
        guiGraphics.m_280509_(x, y + 4, x + 11, y + 7, 0xFFFFD36A);
        guiGraphics.m_280509_(x + 2, y + 8, x + 9, y + 9, 0xFF66D9FF);
        guiGraphics.m_280509_(x + 4, y + 10, x + 7, y + 11, 0xFFB778FF);
        guiGraphics.m_280509_(x + 5, y + 3, x + 6, y + 8, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 3, y + 5, x + 8, y + 6, 0xCCFFFFFF);
    }

    private void drawUpgradeIndicator(GuiGraphics guiGraphics, int x, int y) 
    {
        // A 10 px wide, 6 px tall shape that narrows downward from row 3.
        guiGraphics.m_280509_(x + 1, y, x + 9, y + 1, 0xFF66D9FF);
        guiGraphics.m_280509_(x, y + 1, x + 10, y + 3, 0xFF1B2D40);
        guiGraphics.m_280509_(x + 1, y + 3, x + 9, y + 4, 0xFFB778FF);
        guiGraphics.m_280509_(x + 2, y + 4, x + 8, y + 5, 0xFFFFD36A);
        guiGraphics.m_280509_(x + 3, y + 5, x + 7, y + 6, 0xFF66D9FF);
    }

    private void drawSampleIndicator(GuiGraphics guiGraphics, int x, int y) 
    {
        // All fills stay within x to x + 11 and y to y + 11, matching SAMPLE_ICON_SIZE used by the
        // tooltip.
        guiGraphics.m_280509_(x + 2, y, x + 9, y + 1, 0xFF66D9FF);
        guiGraphics.m_280509_(x + 1, y + 1, x + 10, y + 2, 0xFF254A72);
        guiGraphics.m_280509_(x, y + 2, x + 11, y + 9, 0xFF133838);
        guiGraphics.m_280509_(x + 1, y + 3, x + 10, y + 8, 0xFF0A1422);
        guiGraphics.m_280509_(x + 2, y + 4, x + 9, y + 5, 0xFFB778FF);
        guiGraphics.m_280509_(x + 3, y + 6, x + 8, y + 7, 0xFFFFD36A);
        guiGraphics.m_280509_(x + 4, y + 9, x + 7, y + 10, 0xFF66D9FF);
        guiGraphics.m_280509_(x + 5, y + 10, x + 6, y + 11, 0xCCFFFFFF);
    }

    private void drawControlButton(GuiGraphics guiGraphics, int x, int y) 
    {
        // Power changes only the inner border color and, in ALWAYS mode, the brightness of the
        // green shape.
        boolean powered = this.f_97732_.isPowered();
        guiGraphics.m_280509_(x, y, x + CONTROL_BUTTON_SIZE, y + CONTROL_BUTTON_SIZE, 0xFF0C0E12);
        guiGraphics.m_280509_(x + 1, y + 1, x + CONTROL_BUTTON_SIZE - 1, y + CONTROL_BUTTON_SIZE - 1, powered ? 0xFF382820 : 0xFF133838);
        guiGraphics.m_280509_(x + 2, y + 2, x + CONTROL_BUTTON_SIZE - 2, y + CONTROL_BUTTON_SIZE - 2, 0xFF07111F);
        VoidCopyMatrixBlockEntity.CopyControlMode mode = this.f_97732_.getControlMode();

        // ALWAYS gets a drawn green shape. Every other mode shows an item: Items.f_41978_ for
        // REDSTONE_PULSE and Items.f_42451_ otherwise.
        if (mode == VoidCopyMatrixBlockEntity.CopyControlMode.ALWAYS) 
        {
            int color = powered ? 0xFF7DFF72 : 0xFF44E05F;
            guiGraphics.m_280509_(x + 5, y + 3, x + 9, y + 4, color);
            guiGraphics.m_280509_(x + 4, y + 4, x + 10, y + 10, color);
            guiGraphics.m_280509_(x + 5, y + 10, x + 9, y + 11, color);
            guiGraphics.m_280509_(x + 6, y + 5, x + 8, y + 9, 0xCCFFFFFF);
        }
        else 
        {
            ItemStack icon = new ItemStack(mode == VoidCopyMatrixBlockEntity.CopyControlMode.REDSTONE_PULSE ? Items.f_41978_ : Items.f_42451_);
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 100.0F);
            guiGraphics.m_280168_().m_85841_(0.75F, 0.75F, 1.0F);
            // The coordinates are divided by the same 0.75 given to m_85841_, so the item lands
            // near x + 1, y + 1. With x = 273, 274 / 0.75 truncates to 365, which is 273.75 at
            // that scale. A 16 px item at 0.75 is 12 px, which fits inside the 14 px button.
            guiGraphics.m_280203_(icon, (int)((x + 1) / 0.75F), (int)((y + 1) / 0.75F));
            guiGraphics.m_280168_().m_85849_();
        }
    }

    private void renderCatalystIndicatorTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) 
    {
        // Matches the catalyst indicator's position in m_7286_. The bounds are half-open, so x +
        // 11 is already outside.
        int x = this.f_97735_ + CATALYST_X + 24;
        int y = this.f_97736_ + CATALYST_Y + 3;

        if (mouseX >= x && mouseX < x + CATALYST_ICON_SIZE && mouseY >= y && mouseY < y + CATALYST_ICON_SIZE) 
        {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("tooltip.casual_copy.catalyst_slot"), mouseX, mouseY);
        }
    }

    private void renderSampleIndicatorTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) 
    {
        // Uses CATALYST_X because the sample indicator shares the catalyst's column, at the
        // INPUT_Y height.
        int x = this.f_97735_ + CATALYST_X + 24;
        int y = this.f_97736_ + INPUT_Y + 3;

        if (mouseX >= x && mouseX < x + SAMPLE_ICON_SIZE && mouseY >= y && mouseY < y + SAMPLE_ICON_SIZE) 
        {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("tooltip.casual_copy.void_copy_matrix.sample_slot"), mouseX, mouseY);
        }
    }

    private void renderControlButtonTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) 
    {
        if (isInControlButton(mouseX, mouseY)) 
        {
            // The mode key is read from the menu every frame, so the tooltip follows the server's
            // change after a click.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_(this.f_97732_.getControlMode().getTranslationKey()), mouseX, mouseY);
        }
    }

    private boolean isInControlButton(double mouseX, double mouseY) 
    {
        // The click handler and the tooltip share this 14 by 14 half-open box. The mouse values
        // stay doubles, so x + 13.9 still counts as inside.
        int x = this.f_97735_ + CONTROL_BUTTON_X;
        int y = this.f_97736_ + CONTROL_BUTTON_Y;
        return mouseX >= x && mouseX < x + CONTROL_BUTTON_SIZE && mouseY >= y && mouseY < y + CONTROL_BUTTON_SIZE;
    }

    private void drawStars(GuiGraphics guiGraphics, int x, int y) 
    {
        // Offsets are relative to the panel origin and each star is one pixel. A 2 by 2 gold dot
        // is added after the loop.
        int[][] stars = 
        {
            {21, 30}, {31, 63}, {52, 25}, {79, 66}, {96, 31}, {118, 38},
            {146, 62}, {155, 34}, {24, 104}, {43, 139}, {72, 95},
            {105, 150}, {132, 105}, {153, 135}
        };

        for (int[] star : stars) 
        {
            guiGraphics.m_280509_(x + star[0], y + star[1], x + star[0] + 1, y + star[1] + 1, 0xAA9FE8FF);
        }
    
        guiGraphics.m_280509_(x + 88, y + 58, x + 90, y + 60, 0x99FFD36A);
    }

    private void drawTechFrame(GuiGraphics guiGraphics, int x, int y, int width, int height) 
    {
        // Three translucent nested fills form the body. Then 18 px L-shaped accents mark the
        // top-left in cyan, the top-right in purple and the bottom-right in gold, with none at the
        // bottom-left.
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xAA07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xCC102238);
        guiGraphics.m_280509_(x + 3, y + 3, x + width - 3, y + height - 3, 0xDD0A1422);
        guiGraphics.m_280509_(x, y, x + 18, y + 1, 0xFF66D9FF);
        guiGraphics.m_280509_(x, y, x + 1, y + 18, 0xFF66D9FF);
        guiGraphics.m_280509_(x + width - 18, y, x + width, y + 1, 0xFFB778FF);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + 18, 0xFFB778FF);
        guiGraphics.m_280509_(x + width - 18, y + height - 1, x + width, y + height, 0xFFFFD36A);
        guiGraphics.m_280509_(x + width - 1, y + height - 18, x + width, y + height, 0xFFFFD36A);
    }

    private void drawNode(GuiGraphics guiGraphics, int x, int y, int color) 
    {
        // Crossing 3 by 1 and 1 by 3 fills make a plus sign centered on x + 1, y + 1.
        guiGraphics.m_280509_(x, y + 1, x + 3, y + 2, color);
        guiGraphics.m_280509_(x + 1, y, x + 2, y + 3, color);
    }

    private void drawFittedString(GuiGraphics guiGraphics, Component text, int x, int y, int maxWidth, int color) 
    {
        // Text is never enlarged. A width at or under maxWidth keeps scale 1, which also covers
        // empty text of width 0 and avoids dividing by zero. For width 140 and maxWidth 70 the
        // scale is 0.5, and x 94 becomes 188, which scales back to 94.
        int textWidth = this.f_96547_.m_92852_(text);
        float scale = textWidth <= maxWidth ? 1.0F : (float)maxWidth / textWidth;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        guiGraphics.m_280614_(this.f_96547_, text, (int)(x / scale), (int)(y / scale), color, false);
        guiGraphics.m_280168_().m_85849_();
    }
}
