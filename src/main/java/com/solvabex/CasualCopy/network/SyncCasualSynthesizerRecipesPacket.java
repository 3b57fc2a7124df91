/*
 * Server-to-client packet carrying the full list of synthesizer recipes. encode writes a var-int
 * count followed by each recipe's id and its serializer payload. decode reads them back in exactly
 * that order through the same serializer, so a change to one side must be made to the other.
 * handle replaces the client's recipe set with the received list.
 */
package com.solvabex.CasualCopy.network;

import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipe;
import com.solvabex.CasualCopy.recipe.CasualSynthesizerRecipeManager;
import com.solvabex.CasualCopy.registry.ModRecipes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncCasualSynthesizerRecipesPacket {
    private final List<CasualSynthesizerRecipe> recipes;

    public SyncCasualSynthesizerRecipesPacket(List<CasualSynthesizerRecipe> recipes) {
        // List.copyOf takes an unmodifiable snapshot and throws on null elements, so later changes
        // to the caller's list do not reach the packet.
        this.recipes = List.copyOf(recipes);
    }

    public static void encode(SyncCasualSynthesizerRecipesPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.recipes.size());
        for (CasualSynthesizerRecipe recipe : packet.recipes) {
            buffer.m_130085_(recipe.m_6423_());
            ModRecipes.CASUAL_SYNTHESIZER_SERIALIZER.get().m_6178_(buffer, recipe);
        }
    }

    public static SyncCasualSynthesizerRecipesPacket decode(FriendlyByteBuf buffer) {
        // The count sizes the list up front. A count of zero gives an empty list, which still
        // reaches handle and replaces the client's recipes.
        int size = buffer.m_130242_();
        List<CasualSynthesizerRecipe> recipes = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            ResourceLocation recipeId = buffer.m_130281_();
            recipes.add(ModRecipes.CASUAL_SYNTHESIZER_SERIALIZER.get()
                .m_8005_(recipeId, buffer));
        }
        return new SyncCasualSynthesizerRecipesPacket(recipes);
    }

    public static void handle(SyncCasualSynthesizerRecipesPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The replacement is queued onto the main thread rather than run on the network thread.
        context.enqueueWork(() -> CasualSynthesizerRecipeManager.replaceWithServerRecipes(packet.recipes));
        context.setPacketHandled(true);
    }
}
