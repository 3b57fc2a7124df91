// Stand-in for the host (Minecraft 1.20.1): chat text; a translatable one is shown through the lang files.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component m_237115_(String key) {
        return new Text(key, true);
    }

    static Component m_237113_(String text) {
        return new Text(text, false);
    }

    record Text(String value, boolean translatable) implements Component {
        @Override
        public String getString() {
            return translatable ? Language.m_6834_(value) : value;
        }

        @Override
        public String toString() {
            return getString();
        }
    }
}
