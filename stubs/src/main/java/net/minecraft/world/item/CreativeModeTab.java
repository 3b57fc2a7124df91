// Stand-in for the host (Minecraft 1.20.1): a creative tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/**
 * The icon supplier given to the builder is dropped in this stub, unlike Minecraft, whose tab
 * keeps it to draw its icon.
 */
public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return displayName;
    }

    /** The tab's items, built as the game builds them when the tab opens. */
    public List<ItemStack> displayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.m_257865_(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    /**
     * Carries no values in this stub, unlike Minecraft, whose parameters hold the enabled feature
     * flags, the operator permission and registry lookups.
     */
    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        /** accept(item) */
        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }
}
