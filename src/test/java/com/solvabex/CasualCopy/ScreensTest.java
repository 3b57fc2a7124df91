/*
 * Renders both machine screens and checks fixed pixels and drawn strings. The synthesizer test
 * saves a screenshot PNG and reads it back. The matrix test renders into its own GuiGraphics
 * subclass, which records every string passed to the text and tooltip draw calls. It then checks
 * the recorded labels and pixels of the resulting image.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 15: both screens draw their panel, progress, labels, status, mode and tooltip. */
class ScreensTest {
    @Test
    void synthesizerScreenDrawsPanelAndProgress() throws Exception {
        Game game = new Game();
        TestWorld.synthesizer(game);
        game.use(TestWorld.CORE);
        game.put(0, item("copper_ingot"), 1);
        game.put(1, item("coal"), 1);
        game.put(3, item("casual_copy:ordinary_catalyst"), 1);
        game.tick(20);
        Path png = Path.of("target/screens/synthesizer.png");
        game.screen(png);
        BufferedImage image = ImageIO.read(png.toFile());
        // These are the offsets of a 176 by 166 area centred in 427 by 240, so x = 125 and y = 37.
        // The sampled pixels are measured from that corner.
        int x = (427 - 176) / 2;
        int y = (240 - 166) / 2;
        assertEquals(List.of(0xFF0D1D31, 0xFFB778FF, 0xFF2D2250),
            List.of(image.getRGB(x + 5, y + 5), image.getRGB(x + 105, y + 52), image.getRGB(x + 116, y + 52)));
    }

    @Test
    void matrixScreenDrawsPanelProgressStatusModeAndTooltip() {
        Game game = new Game();
        VoidCopyMatrixTest.copying(game, null, "primordial_catalyst", 1);
        game.tick(600);
        List<String> texts = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics(427, 240) {
            @Override
            public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
                texts.add(text.getString());
                return super.m_280614_(font, text, x, y, color, shadow);
            }

            @Override
            public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
                texts.add(text.getString());
                super.m_280557_(font, text, mouseX, mouseY);
            }
        };
        // Here the area is 198 wide, so x = (427 - 198) / 2 = 114 and y = 37.
        int x = (427 - 198) / 2;
        int y = (240 - 166) / 2;
        // Renders with the mouse at x + 175, y + 20 and partial tick 0. Any tooltip drawn for that
        // point is recorded by the override above.
        game.client.f_91080_.m_88315_(graphics, x + 175, y + 20, 0.0F);
        assertTrue(texts.containsAll(List.of("Void Copy Matrix", "Copying", "Safe", "Mode: always on")), texts::toString);
        BufferedImage image = graphics.image();
        assertEquals(List.of(0xFF0C1830, 0xFFFFD36A, 0xFF7B5CFF, 0xFF25194B),
            List.of(image.getRGB(x + 5, y + 5), image.getRGB(x + 113, y + 51), image.getRGB(x + 113, y + 55), image.getRGB(x + 116, y + 55)));
    }
}
