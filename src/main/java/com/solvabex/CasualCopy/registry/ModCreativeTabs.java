/*
 * Registers one creative mode tab in a deferred register keyed on the vanilla creative tab
 * registry. The tab's title uses the key itemGroup.casual_copy, and its icon comes from a supplier
 * that returns a Casual Synthesizer stack. Its contents come from a lambda that adds the eight
 * ModItems entries in a fixed order. The icon and contents are built lazily, so they resolve items
 * only after item registration has run.
 */
package com.solvabex.CasualCopy.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "casual_copy");

    private ModCreativeTabs() {
    }

    public static final RegistryObject<CreativeModeTab> CASUAL_COPY = CREATIVE_TABS.register(
            "casual_copy",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.casual_copy"))
                    .m_257737_(() -> new ItemStack(ModItems.CASUAL_SYNTHESIZER.get()))
                    .m_257501_((parameters, output) -> {
                        // The calls add items in sequence, so reordering them changes the order in
                        // the tab; any item added to ModItems must also be listed here to appear
                        // in this tab.
                        output.m_246326_(ModItems.CASUAL_SYNTHESIZER.get());
                        output.m_246326_(ModItems.VOID_COPY_MATRIX.get());
                        output.m_246326_(ModItems.ORDINARY_CATALYST.get());
                        output.m_246326_(ModItems.KALEIDOSCOPIC_CATALYST.get());
                        output.m_246326_(ModItems.PRIMORDIAL_CATALYST.get());
                        output.m_246326_(ModItems.ADVANCED_COPY_COMPONENT.get());
                        output.m_246326_(ModItems.CREATIVE_COPY_COMPONENT.get());
                        output.m_246326_(ModItems.VOID_RECONSTRUCTION_UNIT.get());
                    })
                    .m_257652_()
    );

    /**
     * Attaches the tab register to the mod event bus so the tab is created during registration.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_TABS.register(modEventBus);
    }
}
