package com.solvabex.CasualCopy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.FMLPaths;
import standin.host.Game;

/** Shared steps of the tests: lookups, the synthesizer structure, and game-directory files. */
final class TestWorld {
    static final BlockPos CORE = new BlockPos(0, 1, 0);

    private TestWorld() {
    }

    static Item item(String id) {
        return Game.lookup(BuiltInRegistries.f_257033_, id);
    }

    static Block block(String id) {
        return Game.lookup(BuiltInRegistries.BLOCK, id);
    }

    /** The synthesizer at CORE with its four gold blocks and up-pointing lightning rods. */
    static BlockPos synthesizer(Game game) {
        game.place(CORE, block("casual_copy:casual_synthesizer"), null);
        for (Direction side : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            game.place(CORE.m_121945_(side), Blocks.f_50074_, null);
            game.place(CORE.m_121945_(side).m_7494_(), Blocks.f_152587_, null);
        }
        return CORE;
    }

    /** Writes a file under the game directory (e.g. "config/CasualCopy/recipes/x.json"); delete it after the test. */
    static Path write(String relative, String content) {
        try {
            Path path = FMLPaths.GAMEDIR.get().resolve(relative);
            Files.createDirectories(path.getParent());
            return Files.writeString(path, content);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static void delete(Path path) {
        try {
            Files.deleteIfExists(path);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
