// Stand-in for the host (Minecraft 1.20.1): the item-stack JSON reader of shaped recipes.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ShapedRecipe {
    private ShapedRecipe() {
    }

    /** itemStackFromJson */
    public static ItemStack m_151274_(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null || !BuiltInRegistries.f_257033_.containsKey(location)) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        if (BuiltInRegistries.f_257033_.getValue(location) == Items.f_41852_) {
            throw new JsonSyntaxException("Invalid item: " + id);
        }
        // Only item and count are read in this stub, unlike Forge, which also reads an nbt key
        // into the stack's tag.
        int count = GsonHelper.m_13824_(json, "count", 1);
        if (count < 1) {
            throw new JsonSyntaxException("Invalid output count: " + count);
        }
        return new ItemStack(BuiltInRegistries.f_257033_.getValue(location), count);
    }
}
