// Stand-in for the host (Minecraft 1.20.1): the vanilla blocks the mod and the jobs name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(properties()));
    /** GOLD_BLOCK */
    public static final Block f_50074_ = register("gold_block", new Block(properties()));
    /** LIGHTNING_ROD */
    public static final Block f_152587_ = register("lightning_rod", new LightningRodBlock(properties()));
    /** PURPUR_BLOCK */
    public static final Block f_50492_ = register("purpur_block", new Block(properties()));
    /** PURPUR_PILLAR */
    public static final Block f_50441_ = register("purpur_pillar", new Block(properties()));
    /** IRON_BLOCK */
    public static final Block f_50075_ = register("iron_block", new Block(properties()));
    /** COAL_BLOCK */
    public static final Block f_50353_ = register("coal_block", new Block(properties()));
    /** DIAMOND_BLOCK */
    public static final Block f_50090_ = register("diamond_block", new Block(properties()));
    public static final Block CHEST = register("chest", new ChestBlock(properties()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(properties()));

    private Blocks() {
    }

    private static BlockBehaviour.Properties properties() {
        // Every block gets the same default properties here, unlike Minecraft, where each block
        // sets its own strength, sound and map colour.
        return BlockBehaviour.Properties.m_284310_();
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation("minecraft", name), block);
    }
}
