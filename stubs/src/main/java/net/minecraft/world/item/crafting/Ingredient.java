// Stand-in for the host (Minecraft 1.20.1): an ingredient: a set of items (the empty one matches only an empty stack).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        // Each call returns fresh copies in this stub, unlike Minecraft, which returns its cached
        // array itself.
        return Arrays.stream(items).map(ItemStack::m_41777_).toArray(ItemStack[]::new);
    }

    /** isEmpty */
    public boolean m_43947_() {
        return items.length == 0;
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (m_43947_()) {
            return stack.m_41619_();
        }
        return Arrays.stream(items).anyMatch(item -> stack.m_150930_(item.m_41720_()));
    }

    /** toNetwork */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.length);
        for (ItemStack item : items) {
            buffer.m_130055_(item);
        }
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        ItemStack[] read = new ItemStack[buffer.m_130242_()];
        for (int index = 0; index < read.length; index++) {
            read[index] = buffer.m_130267_();
        }
        return new Ingredient(read);
    }

    /** fromJson: {"item": id} or an array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonObject()) {
            return new Ingredient(new ItemStack[]{itemFromJson(json.getAsJsonObject())});
        }
        if (!json.isJsonArray()) {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        JsonArray array = json.getAsJsonArray();
        if (array.isEmpty()) {
            throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        }
        List<ItemStack> read = new ArrayList<>();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                throw new JsonSyntaxException("Expected item to be object");
            }
            read.add(itemFromJson(element.getAsJsonObject()));
        }
        return new Ingredient(read.toArray(ItemStack[]::new));
    }

    private static ItemStack itemFromJson(JsonObject json) {
        // Only the item key is read in this stub, unlike Minecraft, which also accepts a tag key
        // naming an item tag and rejects an entry that has both.
        if (!json.has("item")) {
            throw new JsonParseException("An ingredient entry needs an item");
        }
        String id = GsonHelper.m_13906_(json, "item");
        ResourceLocation location = ResourceLocation.m_135820_(id);
        Item item = location == null ? null : BuiltInRegistries.f_257033_.getValue(location);
        if (item == null || !BuiltInRegistries.f_257033_.containsKey(location)) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return new ItemStack(item);
    }
}
