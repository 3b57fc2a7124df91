/*
 * Boots a Game, which loads the mod, then reads the game registries and the network channel. It
 * checks that each registry holds exactly the expected casual_copy entries in registration order.
 * It also checks that the three packet classes were registered in the listed order. Entries from
 * other namespaces are filtered out, so vanilla content never enters the compared lists.
 */
package com.solvabex.CasualCopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.network.CycleVoidCopyControlModePacket;
import com.solvabex.CasualCopy.network.ModNetworking;
import com.solvabex.CasualCopy.network.SyncCasualSynthesizerRecipesPacket;
import com.solvabex.CasualCopy.network.ToggleSlotLockPacket;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 1: loading the mod as Forge does registers every entry and the network messages. */
class CasualCopyTest {
    @Test
    void loadingRegistersBlocksItemsTypesMenusRecipesTabAndMessages() {
        // Creating a Game is the only setup; everything asserted afterwards comes from the
        // registries and the channel that it filled.
        new Game();
        assertEquals(List.of("casual_synthesizer", "void_copy_matrix"), ids(BuiltInRegistries.BLOCK));
        assertEquals(List.of("casual_synthesizer", "void_copy_matrix", "ordinary_catalyst", "kaleidoscopic_catalyst",
            "primordial_catalyst", "advanced_copy_component", "creative_copy_component", "void_reconstruction_unit"),
            ids(BuiltInRegistries.f_257033_));
        assertEquals(List.of("casual_synthesizer", "void_copy_matrix"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(List.of("casual_synthesizer", "void_copy_matrix"), ids(BuiltInRegistries.MENU));
        RecipeType<?> type = BuiltInRegistries.RECIPE_TYPE.getValue(new ResourceLocation("casual_copy:casual_synthesizing"));
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(new ResourceLocation("casual_copy:casual_synthesizing"));
        // The recipe type and the serializer share one id, and both must resolve to a value for
        // the check to pass.
        assertTrue(type != null && serializer != null);
        assertEquals(List.of("casual_copy"), ids(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(List.of(SyncCasualSynthesizerRecipesPacket.class, ToggleSlotLockPacket.class, CycleVoidCopyControlModePacket.class),
            ModNetworking.CHANNEL.registeredMessages());
    }

    private static <T> List<String> ids(MappedRegistry<T> registry) {
        // Keeps only ids whose namespace is casual_copy and returns their paths in the order
        // getValues yields them. For example, casual_copy:void_copy_matrix becomes
        // void_copy_matrix.
        return registry.getValues().stream().map(registry::getKey)
            .filter(id -> id.m_135827_().equals("casual_copy")).map(ResourceLocation::m_135815_).toList();
    }
}
