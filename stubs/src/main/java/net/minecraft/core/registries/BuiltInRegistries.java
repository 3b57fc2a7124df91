// Stand-in for the host (Minecraft 1.20.1): the built-in registries, in the order Forge fires their registration.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only seven registries exist in this stub, so looking up any other built-in registry fails here,
 * while Minecraft's BuiltInRegistries also holds many more, such as entity types, sounds and
 * particle types.
 */
public final class BuiltInRegistries {
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>("minecraft:block", "minecraft:air");
    /** ITEM */
    public static final MappedRegistry<Item> f_257033_ = new MappedRegistry<>("minecraft:item", "minecraft:air");
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>("minecraft:block_entity_type", null);
    public static final MappedRegistry<MenuType<?>> MENU = new MappedRegistry<>("minecraft:menu", null);
    public static final MappedRegistry<RecipeType<?>> RECIPE_TYPE = new MappedRegistry<>("minecraft:recipe_type", null);
    public static final MappedRegistry<RecipeSerializer<?>> RECIPE_SERIALIZER = new MappedRegistry<>("minecraft:recipe_serializer", null);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>("minecraft:creative_mode_tab", null);
    public static final List<MappedRegistry<?>> ALL = List.of(BLOCK, f_257033_, BLOCK_ENTITY_TYPE, MENU, RECIPE_TYPE, RECIPE_SERIALIZER, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {
    }
}
