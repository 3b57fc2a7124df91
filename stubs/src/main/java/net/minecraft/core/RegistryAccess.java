// Stand-in for the host (Minecraft 1.20.1): access to the registries (the stand-in has only the built-in ones).
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
