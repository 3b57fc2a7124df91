/*
 * Registers the menu types for the two machines in a deferred register under casual_copy. Each
 * type comes from IForgeMenuType.create, whose factory receives a window id, the player inventory
 * and a buffer of extra data sent by the server. The constructor references bind that factory, so
 * each menu class needs a constructor with exactly that signature.
 */
package com.solvabex.CasualCopy.registry;

import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.menu.VoidCopyMatrixMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "casual_copy");

    private ModMenus() {
    }

    public static final RegistryObject<MenuType<CasualSynthesizerMenu>> CASUAL_SYNTHESIZER = MENUS.register(
            "casual_synthesizer",
            () -> IForgeMenuType.create(CasualSynthesizerMenu::new)
    );

    public static final RegistryObject<MenuType<VoidCopyMatrixMenu>> VOID_COPY_MATRIX = MENUS.register(
            "void_copy_matrix",
            () -> IForgeMenuType.create(VoidCopyMatrixMenu::new)
    );

    /**
     * Attaches the menu register to the mod event bus; the menu types exist only after
     * registration fires.
     */
    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
