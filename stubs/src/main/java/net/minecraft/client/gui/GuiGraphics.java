// Stand-in for the host (Minecraft 1.20.1): GUI drawing into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final java.awt.Font TEXT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    /** Stub-only: a transparent canvas of the given size in pixels. */
    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /** Stub-only. */
    public BufferedImage image() {
        return image;
    }

    /** Stub-only: writes the image as a PNG file. */
    public void save(Path png) {
        try {
            if (png.getParent() != null) {
                Files.createDirectories(png.getParent());
            }
            ImageIO.write(image, "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private int px(float x) {
        Matrix4f m = pose.pose();
        // Only scale and translation are applied; the game transforms by the whole pose matrix,
        // rotation included.
        return Math.round(m.m00() * x + m.m30());
    }

    private int py(float y) {
        Matrix4f m = pose.pose();
        return Math.round(m.m11() * y + m.m31());
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int ax = px(Math.min(x1, x2));
        int bx = px(Math.max(x1, x2));
        int ay = py(Math.min(y1, y2));
        int by = py(Math.max(y1, y2));
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(ax, bx), Math.min(ay, by), Math.abs(bx - ax), Math.abs(by - ay));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawText(font, text.getString(), x, y, color, shadow);
    }

    private int drawText(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            drawGlyphs(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | (color & 0xFF000000));
        }
        drawGlyphs(text, x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    private void drawGlyphs(String text, int x, int y, int argb) {
        float scale = pose.pose().m00();
        g.setFont(TEXT_FONT.deriveFont(10f * scale));
        g.setColor(new Color(argb, true));
        // Text top is at y; the baseline sits 7 units lower, as in the game font.
        g.drawString(text, px(x), py(y + 7));
    }

    public void m_280203_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) {
            return;
        }
        // Draws a grey square with the name's first character, where the game renders the item's
        // model.
        m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
        String name = stack.m_41786_().getString();
        if (!name.isEmpty()) {
            drawGlyphs(name.substring(0, name.offsetByCodePoints(0, 1)), x + 5, y + 4, 0xFF202020);
        }
    }

    /** Stub-only: the stack count at the slot's bottom-right when above one. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws the durability bar and cooldown overlay.
        if (stack.m_41619_() || stack.m_41613_() <= 1) {
            return;
        }
        String count = String.valueOf(stack.m_41613_());
        drawText(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        String s = text.getString();
        int w = font.width(s);
        int x = mouseX + 12;
        int y = mouseY - 12;
        if (px(x + w + 4) > image.getWidth()) {
            x = mouseX - 16 - w;
        }
        // Flat frame colours and no vertical clamping here; the game shades the border as a
        // gradient and keeps the tooltip on screen.
        m_280509_(x - 4, y - 4, x + w + 4, y + 12, 0xF0100010);
        m_280509_(x - 3, y - 3, x + w + 3, y + 11, 0xFF28007F);
        m_280509_(x - 2, y - 2, x + w + 2, y + 10, 0xF0100010);
        drawText(font, s, x, y, 0xFFFFFF, true);
    }
}
