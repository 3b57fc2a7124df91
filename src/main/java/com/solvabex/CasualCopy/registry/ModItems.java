/*
 * Declares the mod's eight items in a deferred register, all with default properties. They are two
 * block items for the machine blocks, five plain items (three catalysts and two copy components)
 * and one VoidReconstructionUnitItem. Two helpers classify a stack by comparing its item against
 * these entries, so callers can test for catalysts or copy upgrades without naming each item.
 */
package com.solvabex.CasualCopy.registry;

import com.solvabex.CasualCopy.item.VoidReconstructionUnitItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "casual_copy");

    private ModItems() {
    }

    /**
     * The block item wraps ModBlocks.CASUAL_SYNTHESIZER.get(), so blocks must already be
     * registered when this supplier runs; it shares the block's registry name.
     */
    public static final RegistryObject<Item> CASUAL_SYNTHESIZER = ITEMS.register(
            "casual_synthesizer",
            () -> new BlockItem(ModBlocks.CASUAL_SYNTHESIZER.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> VOID_COPY_MATRIX = ITEMS.register(
            "void_copy_matrix",
            () -> new BlockItem(ModBlocks.VOID_COPY_MATRIX.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> ORDINARY_CATALYST = ITEMS.register(
            "ordinary_catalyst",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> KALEIDOSCOPIC_CATALYST = ITEMS.register(
            "kaleidoscopic_catalyst",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> PRIMORDIAL_CATALYST = ITEMS.register(
            "primordial_catalyst",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> ADVANCED_COPY_COMPONENT = ITEMS.register(
            "advanced_copy_component",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> CREATIVE_COPY_COMPONENT = ITEMS.register(
            "creative_copy_component",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> VOID_RECONSTRUCTION_UNIT = ITEMS.register(
            "void_reconstruction_unit",
            () -> new VoidReconstructionUnitItem(new Item.Properties())
    );

    /**
     * Compares the stack's item with each of the three catalyst items in turn and returns true on
     * the first match. Count and other stack data are not examined.
     */
    public static boolean isCatalyst(ItemStack stack) {
        return stack.m_150930_(ORDINARY_CATALYST.get()) || stack.m_150930_(KALEIDOSCOPIC_CATALYST.get()) || stack.m_150930_(PRIMORDIAL_CATALYST.get());
    }

    /**
     * Does the same test for the two copy components; no item is in both groups, so a stack counts
     * as a catalyst or an upgrade but never as both.
     */
    public static boolean isCopyUpgrade(ItemStack stack) {
        return stack.m_150930_(ADVANCED_COPY_COMPONENT.get()) || stack.m_150930_(CREATIVE_COPY_COMPONENT.get());
    }

    /**
     * Binds ITEMS to the mod event bus; the helpers above call get() and so work only after this
     * registration has happened.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
