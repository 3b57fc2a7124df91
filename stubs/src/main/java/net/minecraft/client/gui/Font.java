// Stand-in for the host (Minecraft 1.20.1): the game font, 6 px per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9;

    public int m_92852_(Component text) {
        return width(text.getString());
    }

    /** Stub-only: width of a plain string. */
    public int width(String text) {
        return 6 * text.length();
    }
}
