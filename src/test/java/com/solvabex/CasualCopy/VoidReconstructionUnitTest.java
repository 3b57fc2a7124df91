/*
 * Uses the void reconstruction unit 4000 times on alternating source blocks under a fixed seed,
 * tallies the resulting blocks and checks each share against a tolerance, then shows that the unit
 * is not used up and does nothing on another block.
 */
package com.solvabex.CasualCopy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 17: the unit turns purpur into iron, coal, gold or diamond blocks (40/40/15/5) and passes elsewhere. */
class VoidReconstructionUnitTest {
    @Test
    void turnsPurpurIntoOreBlocksAndPassesOnOtherBlocks() {
        Game game = new Game();
        BlockPos pos = new BlockPos(0, 1, 0);
        game.hold(TestWorld.item("casual_copy:void_reconstruction_unit"), 1);
        // A fixed seed makes the 4000 random outcomes the same on every run.
        game.level.f_46441_.m_188584_(7);
        Map<String, Integer> counts = new TreeMap<>();
        for (int use = 0; use < 4000; use++) {
            game.place(pos, use % 2 == 0 ? Blocks.f_50492_ : Blocks.f_50441_, null);
            assertEquals(InteractionResult.CONSUME, game.use(pos));
            counts.merge(game.level.m_8055_(pos).m_60734_().toString(), 1, Integer::sum);
        }
        assertEquals("[minecraft:coal_block, minecraft:diamond_block, minecraft:gold_block, minecraft:iron_block]",
            counts.keySet().toString());
        // TreeMap sorts the ids, so the rows follow coal, diamond, gold, iron: 1600, 200, 600 and
        // 1600 are 40, 5, 15 and 40 percent of 4000, with strict tolerances of 120, 50, 80 and
        // 120.
        int[][] expected = {{1600, 120}, {200, 50}, {600, 80}, {1600, 120}};
        int index = 0;
        for (int count : counts.values()) {
            assertTrue(Math.abs(count - expected[index][0]) < expected[index++][1], counts::toString);
        }
        assertEquals(1, game.player.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).m_41613_());
        Block gold = Blocks.f_50074_;
        game.place(pos, gold, null);
        assertEquals(InteractionResult.PASS, game.use(pos));
        assertEquals(gold, game.level.m_8055_(pos).m_60734_());
    }
}
