/*
 * Checks that the mod's creative tab, read through Game.tab(), lists the eight items in
 * registration order. It also checks that the first tab yielded by the creative tab registry is
 * titled Casual Copy.
 */
package com.solvabex.CasualCopy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class CreativeTabTest {
    @Test
    void tabListsTheEightItemsInOrder() {
        Game game = new Game();
        assertEquals(List.of("casual_synthesizer", "void_copy_matrix", "ordinary_catalyst", "kaleidoscopic_catalyst",
            "primordial_catalyst", "advanced_copy_component", "creative_copy_component", "void_reconstruction_unit"),
            game.tab().stream().map(stack -> BuiltInRegistries.f_257033_.getKey(stack.m_41720_()).m_135815_()).toList());
        assertEquals("Casual Copy", BuiltInRegistries.CREATIVE_MODE_TAB.getValues().iterator().next().m_40786_().getString());
    }
}
