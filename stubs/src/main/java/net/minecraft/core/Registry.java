// Stand-in for the host (Minecraft 1.20.1): a registry of game objects with stable numeric ids.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** getId */
    int m_7447_(T value);

    /** byId */
    T m_7942_(int id);

    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);
}
