package com.solvabex.CasualCopy;

import com.solvabex.CasualCopy.network.ModNetworking;
import com.solvabex.CasualCopy.registry.ModBlockEntities;
import com.solvabex.CasualCopy.registry.ModBlocks;
import com.solvabex.CasualCopy.registry.ModCreativeTabs;
import com.solvabex.CasualCopy.registry.ModItems;
import com.solvabex.CasualCopy.registry.ModMenus;
import com.solvabex.CasualCopy.registry.ModRecipes;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: Forge constructs it once and hands it the mod event bus.
 */
@Mod("casual_copy")
public class CasualCopy {
    public static final Logger LOGGER = LoggerFactory.getLogger("casual_copy");

    public CasualCopy() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // ModNetworking hands out message ids from a counter, so it is registered exactly once.
        event.enqueueWork(ModNetworking::register);
    }
}
