// Stand-in for the host (Minecraft 1.20.1): a registry that keeps insertion order as the numeric ids; Forge's view of it too.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public MappedRegistry(String key, String defaultKey) {
        this.key = ResourceKey.create(key);
        this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
    }

    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        // There is no frozen check, so entries can be added at any time; the game's registries
        // refuse writes once frozen.
        if (byLocation.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        byLocation.put(id, value);
        keys.put(value, id);
        byId.add(value);
        return value;
    }

    @Override
    public int m_7447_(T value) {
        return byId.indexOf(value);
    }

    @Override
    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : m_7745_(defaultKey);
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = id == null ? null : byLocation.get(id);
        return value != null || defaultKey == null ? value : byLocation.get(defaultKey);
    }

    @Override
    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    @Override
    public T getValue(ResourceLocation id) {
        return m_7745_(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(byLocation.values());
    }
}
