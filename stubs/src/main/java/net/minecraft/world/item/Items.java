// Stand-in for the host (Minecraft 1.20.1): the vanilla items the mod and its example recipes name; registered first, so ids stay stable.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = block(Blocks.f_50016_);
    public static final Item GOLD_BLOCK = block(Blocks.f_50074_);
    public static final Item LIGHTNING_ROD = block(Blocks.f_152587_);
    public static final Item PURPUR_BLOCK = block(Blocks.f_50492_);
    public static final Item PURPUR_PILLAR = block(Blocks.f_50441_);
    public static final Item IRON_BLOCK = block(Blocks.f_50075_);
    public static final Item COAL_BLOCK = block(Blocks.f_50353_);
    public static final Item DIAMOND_BLOCK = block(Blocks.f_50090_);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item REDSTONE_BLOCK = block(Blocks.REDSTONE_BLOCK);
    /** REDSTONE */
    public static final Item f_42451_ = item("redstone");
    /** REDSTONE_TORCH */
    public static final Item f_41978_ = item("redstone_torch");
    public static final Item COPPER_INGOT = item("copper_ingot");
    public static final Item COAL = item("coal");
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item LAPIS_LAZULI = item("lapis_lazuli");
    public static final Item EMERALD = item("emerald");

    private Items() {
    }

    /** Runs the static registration above once. */
    public static void bootstrap() {
    }

    private static Item block(Block block) {
        return BuiltInRegistries.f_257033_.register(BuiltInRegistries.BLOCK.m_7981_(block), new BlockItem(block, new Item.Properties()));
    }

    /**
     * Items made here are plain items with no block, unlike Minecraft, where redstone and the
     * redstone torch are block items that place their blocks; here using them on a block places
     * nothing.
     */
    private static Item item(String name) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
    }
}
