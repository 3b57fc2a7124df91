// Stand-in for the host (Minecraft 1.20.1): a named-binary-tag value.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag m_6426_();
}
