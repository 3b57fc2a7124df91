/*
 * Builds the synthesizer's container screen from drawn rectangles: a 176 by 166 panel with slot
 * outlines, a lock button beside the two input slots and the catalyst slot, a small catalyst icon
 * and a progress bar. Lock state, the locked item id and progress are all read from the menu on
 * every draw, so the screen holds only fixed layout constants. A left click inside a lock button
 * sends a ToggleSlotLockPacket with the block position and slot index to the server, and later
 * redraws show whatever the menu then reports. Locked but empty slots get a dimmed preview of
 * their locked item, drawn after the inherited render pass.
 */
package com.solvabex.CasualCopy.screen;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;
import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.network.ModNetworking;
import com.solvabex.CasualCopy.network.ToggleSlotLockPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class CasualSynthesizerScreen extends AbstractContainerScreen<CasualSynthesizerMenu> {
    /**
     * Positions are relative to the panel's top-left corner; outlines, lock buttons, hit tests and
     * ghost items all derive from these pairs, so moving a pair moves every one of them together.
     */
    private static final int INPUT_1_X = 35;
    private static final int INPUT_1_Y = 35;
    private static final int INPUT_2_X = 70;
    private static final int INPUT_2_Y = 35;
    private static final int OUTPUT_X = 125;
    private static final int OUTPUT_Y = 46;
    private static final int CATALYST_X = 35;
    private static final int CATALYST_Y = 57;
    /**
     * Side of the square lock button; both drawLockButton and tryToggleLock use it, so the drawn
     * button and its clickable area stay the same size.
     */
    private static final int LOCK_SIZE = 10;
    /**
     * Hover area for the catalyst tooltip, matching the 11 by 11 extent that drawCatalystIndicator
     * covers (x to x+11, y to y+11).
     */
    private static final int CATALYST_ICON_SIZE = 11;

    public CasualSynthesizerScreen(CasualSynthesizerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Panel width and height; drawPanel sizes its border, frames and corner nodes from these
        // two fields.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Screen position of the panel corner; every slot, button and bar below is offset from it.
        int x = this.f_97735_;
        int y = this.f_97736_;

        drawPanel(guiGraphics, x, y);
        // Outlines start one pixel up and left of the slot position and drawSlot reaches one more
        // pixel outward, so input 1 at (35,35) gets an outer edge from (33,33) to (53,53) relative
        // to the panel.
        drawSlot(guiGraphics, x + INPUT_1_X - 1, y + INPUT_1_Y - 1);
        drawSlot(guiGraphics, x + INPUT_2_X - 1, y + INPUT_2_Y - 1);
        drawSlot(guiGraphics, x + OUTPUT_X - 1, y + OUTPUT_Y - 1);
        drawSlot(guiGraphics, x + CATALYST_X - 1, y + CATALYST_Y - 1);
        // Buttons sit 20 px right of and 4 px below each slot; tryToggleLock repeats these
        // offsets, so both places must change together. The output slot gets no lock button.
        drawLockButton(guiGraphics, x + INPUT_1_X + 20, y + INPUT_1_Y + 4, this.f_97732_.isSlotLocked(CasualSynthesizerBlockEntity.INPUT_SLOT_1));
        drawLockButton(guiGraphics, x + INPUT_2_X + 20, y + INPUT_2_Y + 4, this.f_97732_.isSlotLocked(CasualSynthesizerBlockEntity.INPUT_SLOT_2));
        drawLockButton(guiGraphics, x + CATALYST_X + 20, y + CATALYST_Y + 4, this.f_97732_.isSlotLocked(CasualSynthesizerBlockEntity.CONSUMABLE_SLOT));
        // The icon sits 34 px right of and 3 px below the catalyst slot;
        // renderCatalystIndicatorTooltip repeats this offset for its hover test.
        drawCatalystIndicator(guiGraphics, x + CATALYST_X + 34, y + CATALYST_Y + 3);
        drawProgress(guiGraphics, x + 100, y + 48);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Ghost items are drawn after the inherited render so they land above it, and the catalyst
        // tooltip comes last so nothing is drawn over it.
        renderGhostItems(guiGraphics);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        renderCatalystIndicatorTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 can toggle a lock; returning true after a hit keeps the click from the
        // inherited handler, while other buttons and misses fall through to it.
        if (button == 0) {
            if (tryToggleLock(mouseX, mouseY, CasualSynthesizerBlockEntity.INPUT_SLOT_1, INPUT_1_X, INPUT_1_Y)) {
                return true;
            }
            if (tryToggleLock(mouseX, mouseY, CasualSynthesizerBlockEntity.INPUT_SLOT_2, INPUT_2_X, INPUT_2_Y)) {
                return true;
            }
            if (tryToggleLock(mouseX, mouseY, CasualSynthesizerBlockEntity.CONSUMABLE_SLOT, CATALYST_X, CATALYST_Y)) {
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Both labels use the same colour value and the final false argument; their positions come
        // from inherited fields.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x00E6E6E6, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x00E6E6E6, false);
    }

    /**
     * Four nested layers, each one pixel further in; the outermost spans x-1 to x+19, a 20 px
     * square around the 18 px area.
     */
    private void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 19, y + 19, 0xFF58D6FF);
        guiGraphics.m_280509_(x, y, x + 18, y + 18, 0xFF07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + 17, y + 17, 0xFF1B2D40);
        guiGraphics.m_280509_(x + 2, y + 2, x + 16, y + 16, 0xFF101B28);
    }

    /**
     * Both states share the 5 by 3 body from (3,5) to (8,8); locked adds two posts and a top bar
     * joining them, while unlocked shifts the top bar right and leaves only a one-pixel stub on
     * the left.
     */
    private void drawLockButton(GuiGraphics guiGraphics, int x, int y, boolean locked) {
        guiGraphics.m_280509_(x, y, x + LOCK_SIZE, y + LOCK_SIZE, 0xFF0C0E12);
        guiGraphics.m_280509_(x + 1, y + 1, x + LOCK_SIZE - 1, y + LOCK_SIZE - 1, locked ? 0xFF564326 : 0xFF273746);

        int color = locked ? 0xFFFFD36A : 0xFF9FD6FF;
        guiGraphics.m_280509_(x + 3, y + 5, x + 8, y + 8, color);
        if (locked) {
            guiGraphics.m_280509_(x + 3, y + 3, x + 4, y + 5, color);
            guiGraphics.m_280509_(x + 7, y + 3, x + 8, y + 5, color);
            guiGraphics.m_280509_(x + 4, y + 2, x + 7, y + 3, color);
        } else {
            guiGraphics.m_280509_(x + 6, y + 2, x + 8, y + 3, color);
            guiGraphics.m_280509_(x + 7, y + 3, x + 8, y + 5, color);
            guiGraphics.m_280509_(x + 3, y + 4, x + 4, y + 5, color);
        }
    }

    /**
     * Rows widen from 3 px at the top to the full 11 px band at y+4 to y+7 and narrow back to 3
     * px, then a vertical and a horizontal line cross at the centre; the total extent is 11 by 11.
     */
    private void drawCatalystIndicator(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x + 4, y, x + 7, y + 1, 0xFFB778FF);
        guiGraphics.m_280509_(x + 3, y + 1, x + 8, y + 2, 0xFF66D9FF);
        guiGraphics.m_280509_(x + 2, y + 2, x + 9, y + 3, 0xFF7B5CFF);
        guiGraphics.m_280509_(x + 1, y + 3, x + 10, y + 4, 0xFFFFD36A);
        guiGraphics.m_280509_(x, y + 4, x + 11, y + 7, 0xFFB778FF);
        guiGraphics.m_280509_(x + 1, y + 7, x + 10, y + 8, 0xFF7B5CFF);
        guiGraphics.m_280509_(x + 2, y + 8, x + 9, y + 9, 0xFF66D9FF);
        guiGraphics.m_280509_(x + 3, y + 9, x + 8, y + 10, 0xFFB778FF);
        guiGraphics.m_280509_(x + 4, y + 10, x + 7, y + 11, 0xFFFFF4B0);
        guiGraphics.m_280509_(x + 5, y + 3, x + 6, y + 8, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 3, y + 5, x + 8, y + 6, 0xCCFFFFFF);
    }

    private void renderCatalystIndicatorTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int iconX = this.f_97735_ + CATALYST_X + 34;
        int iconY = this.f_97736_ + CATALYST_Y + 3;
        // Half-open bounds: a mouse at iconX+11 is already outside, matching the icon's right edge
        // at x+11.
        if (mouseX >= iconX && mouseX < iconX + CATALYST_ICON_SIZE && mouseY >= iconY && mouseY < iconY + CATALYST_ICON_SIZE) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237115_("tooltip.casual_copy.catalyst_slot"), mouseX, mouseY);
        }
    }

    /**
     * Half-open hit test: for input 1 the button covers panel x 55 to 64 and y 39 to 48. No lock
     * state changes here, so the button shows its new state only once the menu reports it.
     */
    private boolean tryToggleLock(double mouseX, double mouseY, int slot, int slotX, int slotY) {
        int buttonX = this.f_97735_ + slotX + 20;
        int buttonY = this.f_97736_ + slotY + 4;
        if (mouseX < buttonX || mouseX >= buttonX + LOCK_SIZE || mouseY < buttonY || mouseY >= buttonY + LOCK_SIZE) {
            return false;
        }
        ModNetworking.CHANNEL.sendToServer(new ToggleSlotLockPacket(this.f_97732_.getBlockEntity().m_58899_(), slot));
        return true;
    }

    private void renderGhostItems(GuiGraphics guiGraphics) {
        renderGhostItem(guiGraphics, CasualSynthesizerBlockEntity.INPUT_SLOT_1, INPUT_1_X, INPUT_1_Y);
        renderGhostItem(guiGraphics, CasualSynthesizerBlockEntity.INPUT_SLOT_2, INPUT_2_X, INPUT_2_Y);
        renderGhostItem(guiGraphics, CasualSynthesizerBlockEntity.CONSUMABLE_SLOT, CATALYST_X, CATALYST_Y);
    }

    // Shows the locked item dimmed in a locked slot that is currently empty.
    private void renderGhostItem(GuiGraphics guiGraphics, int slot, int x, int y) {
        // Returns early for unlocked slots and when m_6657_ returns true for the slot, so the
        // preview never lies over a real item.
        if (!this.f_97732_.isSlotLocked(slot) || this.f_97732_.m_38853_(slot).m_6657_()) {
            return;
        }

        // A negative id is treated as no recorded item and skips the registry lookup.
        int itemId = this.f_97732_.getLockedItemId(slot);
        if (itemId < 0) {
            return;
        }

        ItemStack ghostStack = new ItemStack(BuiltInRegistries.f_257033_.m_7942_(itemId));
        // If the looked-up stack makes m_41619_ return true, nothing is drawn.
        if (ghostStack.m_41619_()) {
            return;
        }

        // Ghost items use the slot position itself, not the one-pixel-up-and-left offset of the
        // outline.
        int drawX = this.f_97735_ + x;
        int drawY = this.f_97736_ + y;
        guiGraphics.m_280203_(ghostStack, drawX, drawY);

        // Layers over the 16 by 16 item area, then one-pixel strips along its top and bottom rows.
        guiGraphics.m_280509_(drawX, drawY, drawX + 16, drawY + 16, 0x7707111F);
        guiGraphics.m_280509_(drawX, drawY, drawX + 16, drawY + 1, 0x5566D9FF);
        guiGraphics.m_280509_(drawX, drawY + 15, drawX + 16, drawY + 16, 0x5566D9FF);
    }

    private void drawPanel(GuiGraphics guiGraphics, int x, int y) {
        // Three layers at insets 0, 1 and 3 form the border; the area from inset 4 is then filled
        // row by row.
        guiGraphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xFF06101C);
        guiGraphics.m_280509_(x + 1, y + 1, x + this.f_97726_ - 1, y + this.f_97727_ - 1, 0xFF14304A);
        guiGraphics.m_280509_(x + 3, y + 3, x + this.f_97726_ - 3, y + this.f_97727_ - 3, 0xFF0A1422);

        // One row per pixel inside the 4 px border: with height 166 that is 158 rows, where rows
        // 0-79 use the lighter colour and 80-157 the darker one.
        for (int i = 0; i < this.f_97727_ - 8; i++) {
            int color = i < 80 ? 0xFF0D1D31 : 0xFF0A101A;
            guiGraphics.m_280509_(x + 4, y + 4 + i, x + this.f_97726_ - 4, y + 5 + i, color);
        }

        drawStars(guiGraphics, x, y);
        // The upper frame spans panel y 17 to 76 around the machine slots and the lower one y 83
        // to 159; both are 162 px wide (176 - 14).
        drawTechFrame(guiGraphics, x + 7, y + 17, this.f_97726_ - 14, 59);
        drawTechFrame(guiGraphics, x + 7, y + 83, this.f_97726_ - 14, 76);

        // These lines use literal x ranges, so unlike the frames they do not follow a change in
        // width.
        guiGraphics.m_280509_(x + 16, y + 24, x + 160, y + 25, 0x664CD8FF);
        guiGraphics.m_280509_(x + 16, y + 77, x + 160, y + 78, 0x553061AA);
        guiGraphics.m_280509_(x + 18, y + 92, x + 158, y + 93, 0x334CD8FF);

        // The right and bottom nodes are placed from width and height, so they follow those
        // fields.
        drawNode(guiGraphics, x + 14, y + 22, 0xFFFFD36A);
        drawNode(guiGraphics, x + this.f_97726_ - 18, y + 22, 0xFF66D9FF);
        drawNode(guiGraphics, x + 14, y + this.f_97727_ - 12, 0xFF66D9FF);
        drawNode(guiGraphics, x + this.f_97726_ - 18, y + this.f_97727_ - 12, 0xFFFFD36A);
    }

    private void drawStars(GuiGraphics guiGraphics, int x, int y) {
        // Each pair is an (x, y) offset from the panel corner drawn as a single pixel; the two
        // calls after the loop add a 2 by 2 and a 2 by 1 dot.
        int[][] stars = {
                {21, 30}, {29, 61}, {49, 24}, {78, 68}, {92, 28}, {111, 37},
                {143, 62}, {154, 34}, {22, 104}, {40, 139}, {69, 95},
                {101, 150}, {129, 105}, {151, 135}
        };
        for (int[] star : stars) {
            guiGraphics.m_280509_(x + star[0], y + star[1], x + star[0] + 1, y + star[1] + 1, 0xAA9FE8FF);
        }
        guiGraphics.m_280509_(x + 116, y + 61, x + 118, y + 63, 0x99D7B4FF);
        guiGraphics.m_280509_(x + 87, y + 118, x + 89, y + 119, 0x88FFD36A);
    }

    /**
     * Background layers at insets 0, 1 and 3, then an 18 px bracket at each corner made of one
     * horizontal and one vertical one-pixel strip; below 36 px of width or height the brackets of
     * neighbouring corners overlap.
     */
    private void drawTechFrame(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xAA07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xCC102238);
        guiGraphics.m_280509_(x + 3, y + 3, x + width - 3, y + height - 3, 0xDD0A1422);

        guiGraphics.m_280509_(x, y, x + 18, y + 1, 0xFF66D9FF);
        guiGraphics.m_280509_(x, y, x + 1, y + 18, 0xFF66D9FF);
        guiGraphics.m_280509_(x + width - 18, y, x + width, y + 1, 0xFFB778FF);
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + 18, 0xFFB778FF);
        guiGraphics.m_280509_(x, y + height - 1, x + 18, y + height, 0xFFB778FF);
        guiGraphics.m_280509_(x, y + height - 18, x + 1, y + height, 0xFFB778FF);
        guiGraphics.m_280509_(x + width - 18, y + height - 1, x + width, y + height, 0xFFFFD36A);
        guiGraphics.m_280509_(x + width - 1, y + height - 18, x + width, y + height, 0xFFFFD36A);
    }

    /**
     * A 3 by 3 plus: one horizontal and one vertical 3-pixel strip crossing at (x+1, y+1).
     */
    private void drawNode(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x, y + 1, x + 3, y + 2, color);
        guiGraphics.m_280509_(x + 1, y, x + 2, y + 3, color);
    }

    /**
     * The 20 px track runs from x+1 to x+21 and getScaledProgress(20) is used as the filled width,
     * so a result of 10 fills x+1 to x+11; the second fill covers only the top two rows of that
     * same width.
     */
    private void drawProgress(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 23, y + 9, 0xFF58D6FF);
        guiGraphics.m_280509_(x, y, x + 22, y + 8, 0xFF07111F);
        guiGraphics.m_280509_(x + 1, y + 1, x + 21, y + 7, 0xFF2D2250);
        guiGraphics.m_280509_(x + 1, y + 1, x + 1 + this.f_97732_.getScaledProgress(20), y + 7, 0xFFB778FF);
        guiGraphics.m_280509_(x + 1, y + 1, x + 1 + this.f_97732_.getScaledProgress(20), y + 3, 0xFF66D9FF);
    }
}
