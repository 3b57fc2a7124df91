// Stand-in for the host (Minecraft 1.20.1): reads and writes a recipe type from JSON and the network.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** fromJson */
    T m_6729_(ResourceLocation recipeId, JsonObject json);

    /** fromNetwork */
    T m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer);

    /** toNetwork */
    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
