// Stand-in for the host (Minecraft 1.20.1): a stack of items.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is(item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** isStackable */
    public boolean m_41753_() {
        // Only the stack size is checked here, unlike Minecraft, which also treats a damaged
        // damageable item as not stackable.
        return m_41741_() > 1;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    /** copyWithCount */
    public ItemStack m_255036_(int newCount) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** split */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_255036_(taken);
        m_41774_(taken);
        return part;
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** getHoverName */
    public Component m_41786_() {
        // The name comes only from the item here, unlike Minecraft, where a custom name stored
        // under the tag's display Name entry takes precedence.
        return m_41720_().m_41466_();
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack first, ItemStack second) {
        return first.m_150930_(second.m_41720_());
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack first, ItemStack second) {
        if (!first.m_150930_(second.m_41720_())) {
            return false;
        }
        return first.m_41619_() && second.m_41619_() || Objects.equals(first.tag, second.tag);
    }

    /** matches: same item, tags and count. */
    public static boolean m_41728_(ItemStack first, ItemStack second) {
        return m_150942_(first, second) && first.m_41613_() == second.m_41613_();
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag compound) {
        compound.m_128359_("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        compound.m_128405_("Count", m_41613_());
        if (tag != null) {
            compound.m_128365_("tag", tag.m_6426_());
        }
        return compound;
    }

    /** of(tag) */
    public static ItemStack m_41712_(CompoundTag compound) {
        ResourceLocation id = ResourceLocation.m_135820_(compound.m_128461_("id"));
        ItemStack stack = new ItemStack(id == null ? Items.f_41852_ : BuiltInRegistries.f_257033_.m_7745_(id), compound.m_128451_("Count"));
        if (compound.m_128441_("tag")) {
            stack.tag = compound.m_128469_("tag").m_6426_();
        }
        return stack.m_41619_() ? f_41583_ : stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
