// Stand-in for the host (Forge 47's mod loader): finds, constructs and sets up the mod as Forge does.
package standin.host;

import java.util.Arrays;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static EventBus modEventBus;

    private ModLoader() {
    }

    /** Loads the mod once per run: construct, subscribers, registration, common and client setup. */
    public static synchronized EventBus load() {
        if (modEventBus != null) {
            return modEventBus;
        }
        Items.bootstrap();
        modEventBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
        try {
            for (Class<?> modClass : ClassScan.findAnnotated(Mod.class)) {
                modClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Mod construction failed", exception);
        }
        for (Class<?> subscriber : ClassScan.findAnnotated(Mod.EventBusSubscriber.class)) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (MappedRegistry<?> registry : BuiltInRegistries.ALL) {
            modEventBus.post(new RegisterEvent(registry));
        }
        // Forge hands the setup events to mods in parallel on worker threads. Here each is posted
        // on the calling thread, and the work queued during it runs straight afterwards.
        dispatch(new FMLCommonSetupEvent());
        dispatch(new FMLClientSetupEvent());
        return modEventBus;
    }

    private static void dispatch(ParallelDispatchEvent event) {
        modEventBus.post(event);
        event.runQueuedWork();
    }
}
