/*
 * Drives the casual synthesizer through the Game host: structure checks, opening its menu and
 * client screen, recipe timing and output rules, and pulling items from and pushing them to
 * neighbouring blocks. The helpers build the structure with TestWorld.synthesizer at CORE, fetch
 * the block entity there and print an inventory as one comma-separated line, so one assertion
 * covers a whole machine state.
 */
package com.solvabex.CasualCopy;

import static com.solvabex.CasualCopy.TestWorld.CORE;
import static com.solvabex.CasualCopy.TestWorld.block;
import static com.solvabex.CasualCopy.TestWorld.item;
import static com.solvabex.CasualCopy.TestWorld.synthesizer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;
import com.solvabex.CasualCopy.menu.CasualSynthesizerMenu;
import com.solvabex.CasualCopy.screen.CasualSynthesizerScreen;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class SynthesizerTest {
    static final String CATALYST = "casual_copy:ordinary_catalyst";

    /**
     * Builds the whole structure first; if the use opens nothing, casting the null field returns
     * null instead of throwing.
     */
    static CasualSynthesizerMenu open(Game game) {
        synthesizer(game);
        game.use(CORE);
        return (CasualSynthesizerMenu) game.player.f_36096_;
    }

    static CasualSynthesizerBlockEntity machine(Game game) {
        return (CasualSynthesizerBlockEntity) game.level.m_7702_(CORE);
    }

    static void put(Game game, int slot, String id, int count) {
        game.put(slot, item(id), count);
    }

    /**
     * Gives e.g. "1 copper_ingot, 1 coal, -, 3 casual_copy:ordinary_catalyst" for the four
     * synthesizer slots.
     */
    static String slots(Game game, BlockPos pos) {
        return game.contents(pos).stream().map(SynthesizerTest::show).collect(Collectors.joining(", "));
    }

    /**
     * Empty stacks print as "-"; only the "minecraft:" prefix is stripped, so modded ids keep
     * their namespace.
     */
    static String show(ItemStack stack) {
        return stack.m_41619_() ? "-" : stack.m_41613_() + " " + stack.m_41720_().toString().replace("minecraft:", "");
    }

    @Test
    void structureNeedsGoldBlocksWithUpRodsAndFollowsBlockChanges() {
        Game game = new Game();
        synthesizer(game);
        CasualSynthesizerBlockEntity machine = machine(game);
        assertTrue(machine.refreshStructure());
        // Breaking this upper block of the west pillar is seen at once, without a tick, and 30
        // ticks later the structure is still invalid.
        BlockPos rod = CORE.m_121945_(Direction.WEST).m_7494_();
        game.breakBlock(rod);
        assertFalse(machine.isStructureValid());
        game.tick(30);
        assertFalse(machine.isStructureValid());
        // Placing it again with no facing restores validity within one tick; a downward facing
        // makes refreshStructure fail.
        game.place(rod, Blocks.f_152587_, null);
        game.tick(1);
        assertTrue(machine.isStructureValid());
        game.place(rod, Blocks.f_152587_, Direction.DOWN);
        assertFalse(machine.refreshStructure());
        game.place(rod, Blocks.f_152587_, Direction.UP);
        // Removing the lower block of the pillar breaks the structure even with a correctly facing
        // block on top.
        game.breakBlock(CORE.m_121945_(Direction.WEST));
        game.tick(1);
        assertFalse(machine.isStructureValid());
    }

    @Test
    void usingOpensMenuAndScreenOnlyWithCompleteStructure() {
        Game game = new Game();
        game.place(CORE, block("casual_copy:casual_synthesizer"), null);
        game.use(CORE);
        assertEquals(List.of("Structure incomplete: put a gold block on each side of the synthesizer and a lightning rod pointing up on each gold block."),
            game.player.messages);
        assertNull(game.player.f_36096_);
        assertNull(game.client.f_91080_);
        assertInstanceOf(CasualSynthesizerMenu.class, open(game));
        assertInstanceOf(CasualSynthesizerScreen.class, game.client.f_91080_);
        // The client player's menu points at the same block, and the successful open adds no
        // second message.
        assertEquals(CORE, ((CasualSynthesizerMenu) game.clientPlayer().f_36096_).getBlockEntity().m_58899_());
        assertEquals(1, game.player.messages.size());
    }

    @Test
    void exampleRecipeTakesFortyTicksInEitherOrderAndStacksWithEffects() {
        Game game = new Game();
        open(game);
        game.tick(6);
        assertTrue(game.level.particles.isEmpty() && game.level.sounds.isEmpty());
        put(game, 0, "copper_ingot", 1);
        put(game, 1, "coal", 1);
        put(game, 3, CATALYST, 3);
        // After 39 ticks nothing is consumed; the 40th tick takes one of each input and one of the
        // three catalysts.
        game.tick(39);
        assertEquals("1 copper_ingot, 1 coal, -, 3 casual_copy:ordinary_catalyst", slots(game, CORE));
        game.tick(1);
        assertEquals("-, -, 1 amethyst_shard, 2 casual_copy:ordinary_catalyst", slots(game, CORE));
        // Swapping the inputs between slots 0 and 1 crafts the same shard, which stacks onto slot
        // 2.
        put(game, 0, "coal", 1);
        put(game, 1, "copper_ingot", 1);
        game.tick(40);
        assertEquals("-, -, 2 amethyst_shard, 1 casual_copy:ordinary_catalyst", slots(game, CORE));
        assertTrue(game.level.sounds.stream().anyMatch(sound -> sound.startsWith("minecraft:block.enchantment_table.use at")));
        assertTrue(game.level.sounds.stream().anyMatch(sound -> sound.startsWith("minecraft:block.amethyst_block.chime at")));
        assertTrue(game.level.particles.stream().anyMatch(particle -> particle.startsWith("minecraft:portal")));
        assertTrue(game.level.particles.stream().anyMatch(particle -> particle.startsWith("minecraft:dust(0.55,0.08,1.00)")));
    }

    @Test
    void oneInputRecipeTakesOnlyItsSlotAndDifferentOrFullOutputBlocks() {
        Game game = new Game();
        CasualSynthesizerMenu menu = open(game);
        // One craft takes a single ingot from slot 1 and one catalyst, leaving slot 0 untouched.
        put(game, 1, "iron_ingot", 2);
        put(game, 3, CATALYST, 5);
        game.tick(40);
        assertEquals("-, 1 iron_ingot, 1 gold_ingot, 4 casual_copy:ordinary_catalyst", slots(game, CORE));
        // With the iron removed, the gold left in slot 2 blocks the copper recipe, whose output
        // differs, so progress stays 0.
        game.shift(1);
        put(game, 0, "copper_ingot", 1);
        put(game, 1, "coal", 1);
        game.tick(40);
        assertEquals("1 copper_ingot, 1 coal, 1 gold_ingot, 4 casual_copy:ordinary_catalyst", slots(game, CORE));
        assertEquals(0, menu.getProgress());
        // A full stack of the right output also blocks; at 63 there is room for one more, so the
        // craft runs and fills the stack to 64.
        machine(game).getInventory().setStackInSlot(2, new ItemStack(item("amethyst_shard"), 64));
        game.tick(40);
        assertEquals("1 copper_ingot, 1 coal, 64 amethyst_shard, 4 casual_copy:ordinary_catalyst", slots(game, CORE));
        machine(game).getInventory().setStackInSlot(2, new ItemStack(item("amethyst_shard"), 63));
        game.tick(40);
        assertEquals("-, -, 64 amethyst_shard, 3 casual_copy:ordinary_catalyst", slots(game, CORE));
    }

    @Test
    void automationPullsOneItemEveryEighthTickAndPushesOutputBelow() {
        Game game = new Game();
        synthesizer(game);
        game.place(CORE.m_7494_(), Blocks.CHEST, null);
        game.place(CORE.m_7495_(), Blocks.CHEST, null);
        game.store(CORE.m_7494_(), item(CATALYST), 1);
        game.store(CORE.m_7494_(), item("copper_ingot"), 1);
        game.store(CORE.m_7494_(), item("coal"), 1);
        // One item arrives every eighth tick in chest order, each routed to its slot by kind: the
        // catalyst to slot 3 at tick 8, then copper and coal by tick 24.
        game.tick(7);
        assertEquals("-, -, -, -", slots(game, CORE));
        game.tick(1);
        assertEquals("-, -, -, 1 casual_copy:ordinary_catalyst", slots(game, CORE));
        game.tick(16);
        assertEquals("1 copper_ingot, 1 coal, -, 1 casual_copy:ordinary_catalyst", slots(game, CORE));
        // Within the next 40 ticks the craft finishes and the shard has already moved to the chest
        // below.
        game.tick(40);
        assertEquals("-, -, -, -", slots(game, CORE));
        assertEquals("1 amethyst_shard", show(game.contents(CORE.m_7495_()).get(0)));
    }

    @Test
    void automationTakesOnlyTheOutputOfAMachineAbove() {
        Game game = new Game();
        synthesizer(game);
        BlockPos above = CORE.m_7494_();
        game.place(above, block("casual_copy:casual_synthesizer"), null);
        // Copper in an upper synthesizer's input slot stays put over 16 ticks, two pull periods.
        game.store(above, item("copper_ingot"), 1);
        game.tick(16);
        assertEquals("1 copper_ingot, -, -, -", slots(game, above));
        game.breakBlock(above);
        // A void copy matrix above gives up neither its input nor its catalysts either.
        game.place(above, block("casual_copy:void_copy_matrix"), null);
        game.store(above, item("diamond_block"), 1);
        game.store(above, item(CATALYST), 2);
        game.tick(16);
        assertEquals("1 diamond_block, 2 casual_copy:ordinary_catalyst, -, -", slots(game, above));
        assertEquals("-, -, -, -", slots(game, CORE));
    }
}
