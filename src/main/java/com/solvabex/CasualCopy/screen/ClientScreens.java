/*
 * Registers client-side bindings during mod setup: each menu type is paired with the screen
 * constructor that opens for it, and the void copy matrix block entity gets its renderer. The
 * registrations run inside enqueueWork, which defers them to the main thread instead of the
 * parallel setup workers, and the Dist.CLIENT subscriber keeps this class off dedicated servers.
 */
package com.solvabex.CasualCopy.screen;

import com.solvabex.CasualCopy.registry.ModBlockEntities;
import com.solvabex.CasualCopy.registry.ModMenus;
import com.solvabex.CasualCopy.renderer.VoidCopyMatrixRenderer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "casual_copy", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientScreens {
    private ClientScreens() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.CASUAL_SYNTHESIZER.get(), CasualSynthesizerScreen::new);
            MenuScreens.m_96206_(ModMenus.VOID_COPY_MATRIX.get(), VoidCopyMatrixScreen::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.VOID_COPY_MATRIX.get(), VoidCopyMatrixRenderer::new);
        });
    }
}
