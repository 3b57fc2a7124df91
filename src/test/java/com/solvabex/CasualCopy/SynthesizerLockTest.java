/*
 * Tests synthesizer slot locks in three ways: through the lock button on the screen, through
 * automation inserting into locked slots, and through the ToggleSlotLockPacket path. Locks are
 * checked on both the client menu and the server block entity. The ghost item is detected by
 * rendering the screen and sampling one pixel inside input slot 1. The packet is handled at two
 * player distances to pin down the reach limit.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.SynthesizerTest.CATALYST;
import static com.solvabex.CasualCopy.SynthesizerTest.machine;
import static com.solvabex.CasualCopy.SynthesizerTest.open;
import static com.solvabex.CasualCopy.SynthesizerTest.put;
import static com.solvabex.CasualCopy.SynthesizerTest.slots;
import static com.solvabex.CasualCopy.TestWorld.CORE;
import static com.solvabex.CasualCopy.TestWorld.item;
import static com.solvabex.CasualCopy.TestWorld.synthesizer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;
import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.network.ToggleSlotLockPacket;

import io.netty.buffer.Unpooled;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class SynthesizerLockTest {
    /**
     * LEFT and TOP centre a 176 by 166 panel on the game screen; every click and pixel sample is
     * an offset from them.
     */
    private static final int LEFT = (Game.SCREEN_WIDTH - 176) / 2;
    private static final int TOP = (Game.SCREEN_HEIGHT - 166) / 2;
    /**
     * Pixel value expected inside input slot 1 when nothing is drawn there. Any other value at
     * that point means the ghost item is shown.
     */
    private static final int SLOT_BACKGROUND = 0xFF101B28;

    private static int pixelInInput1(Game game) {
        GuiGraphics graphics = new GuiGraphics(Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT);
        game.client.f_91080_.m_88315_(graphics, -1, -1, 0.0F);
        return graphics.image().getRGB(LEFT + 37, TOP + 48);
    }

    @Test
    void lockButtonLocksSlotKeepsItsSampleAndShowsTheGhostItem() {
        Game game = new Game();
        open(game);
        CasualSynthesizerMenu client = (CasualSynthesizerMenu) game.clientPlayer().f_36096_;
        put(game, 0, "copper_ingot", 1);
        put(game, 1, "coal", 1);
        put(game, 3, CATALYST, 1);
        assertTrue(game.click(LEFT + 55, TOP + 39));
        // One tick lets the lock reach the client menu, which is then checked together with the
        // server entity.
        game.tick(1);
        assertTrue(client.isSlotLocked(0) && machine(game).isSlotLocked(0));
        assertFalse(client.isSlotLocked(1) || client.isSlotLocked(3));
        game.tick(39);
        // Forty ticks in total use up the copper, coal and catalyst to make one amethyst shard.
        // Slot 0 is left empty, but it stays locked with copper as its sample.
        assertEquals("-, -, 1 amethyst_shard, -", slots(game, CORE));
        assertEquals(BuiltInRegistries.f_257033_.m_7447_(item("copper_ingot")), client.getLockedItemId(0));
        // -1 means no sample; slot 1 was never locked.
        assertEquals(-1, client.getLockedItemId(1));
        assertNotEquals(SLOT_BACKGROUND, pixelInInput1(game));
        game.click(LEFT + 55, TOP + 39);
        game.tick(1);
        assertFalse(client.isSlotLocked(0));
        assertEquals(-1, client.getLockedItemId(0));
        assertEquals(SLOT_BACKGROUND, pixelInInput1(game));
    }

    @Test
    void automationFillsLockedSlotsOnlyWithTheirSample() {
        Game game = new Game();
        synthesizer(game);
        game.place(CORE.m_7494_(), Blocks.CHEST, null);
        open(game);
        put(game, 1, "copper_ingot", 1);
        // The click at LEFT + 90 locks slot 1 while it holds copper, so copper becomes its sample.
        // The click at LEFT + 55 locks slot 0 while it is empty. The shift click then takes the
        // copper back out, leaving both slots empty but locked.
        game.click(LEFT + 90, TOP + 39);
        game.click(LEFT + 55, TOP + 39);
        game.shift(1);
        game.store(CORE.m_7494_(), item("coal"), 1);
        game.store(CORE.m_7494_(), item("copper_ingot"), 2);
        game.tick(16);
        // The chest above feeds copper only into slot 1, which matches its sample. Coal fits
        // neither locked slot and stays in the chest.
        assertEquals("-, 2 copper_ingot, -, -", slots(game, CORE));
        assertEquals("1 minecraft:coal", game.contents(CORE.m_7494_()).get(0).toString());
    }

    @Test
    void lockPacketRoundTripsAndIsIgnoredBeyondEightBlocks() {
        Game game = new Game();
        synthesizer(game);
        CasualSynthesizerBlockEntity machine = machine(game);
        NetworkEvent.Context context = new NetworkEvent.Context(game.player);
        // 8.6 and 8.5 fall on either side of the reach check. The toggle on slot 3 is ignored at
        // 8.6 and applied at 8.5, so slot 3 ends up locked only after the second pass.
        for (double x : new double[]{8.6, 8.5}) {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            ToggleSlotLockPacket.encode(new ToggleSlotLockPacket(CORE, 3), buffer);
            ToggleSlotLockPacket packet = ToggleSlotLockPacket.decode(buffer);
            // Decoding must consume every encoded byte, which shows that encode and decode agree
            // on the layout.
            assertEquals(0, buffer.readableBytes());
            game.player.m_6034_(x, 1.5, 0.5);
            ToggleSlotLockPacket.handle(packet, () -> context);
            assertEquals(x == 8.5, machine.isSlotLocked(3));
        }
    }
}
