/*
 * Reads a copy mode and an item blacklist from two JSON files in the CasualCopy/copy folder under
 * the config directory, writing default files first for any that are missing. The state is static
 * and loaded lazily: isFreeMode and isBlacklisted call ensureLoaded, which runs reload only until
 * the first attempt finishes. reload can be called again to re-read both files. Any I/O or parse
 * error from that load resets the state to safe mode and a blacklist holding only the default
 * entry.
 */
package com.solvabex.CasualCopy.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvabex.CasualCopy.CasualCopy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public class VoidCopyConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path COPY_CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("CasualCopy").resolve("copy");
    private static final Path MODE_FILE = COPY_CONFIG_DIR.resolve("copy_mode.json");
    private static final Path BLACKLIST_FILE = COPY_CONFIG_DIR.resolve("blacklist.json");

    private static final String DEFAULT_BLACKLIST_ENTRY = "casual_copy:void_copy_matrix";

    /**
     * Holds the values used before the first load; each reload replaces them.
     */
    private static CopyMode copyMode = CopyMode.SAFE;
    private static Set<ResourceLocation> blacklist = Set.of();
    /**
     * Set after success and after failure alike, so ensureLoaded never retries a failed load; only
     * an explicit reload reads the files again.
     */
    private static boolean loaded;

    private VoidCopyConfig() {
    }

    public static void ensureLoaded() {
        if (!loaded) {
            reload();
        }
    }

    public static void reload() {
        try {
            // Defaults are written first so that both reads below find a file on a first run.
            createDefaults();
            copyMode = readMode();
            blacklist = readBlacklist();
            loaded = true;
        } catch (IOException | RuntimeException exception) {
            // A file that can't be read or parsed falls back to safe mode and the default blacklist.
            CasualCopy.LOGGER.error("Failed to load void copy config.", exception);
            copyMode = CopyMode.SAFE;
            // Guarded against a null result, the same way readBlacklist guards each entry.
            ResourceLocation defaultEntry = ResourceLocation.m_135820_(DEFAULT_BLACKLIST_ENTRY);
            blacklist = defaultEntry == null ? Set.of() : Set.of(defaultEntry);
            loaded = true;
        }
    }

    public static boolean isFreeMode() {
        ensureLoaded();
        return copyMode == CopyMode.FREE;
    }

    public static boolean isBlacklisted(ResourceLocation itemId) {
        ensureLoaded();
        return blacklist.contains(itemId);
    }

    private static void createDefaults() throws IOException {
        Files.createDirectories(COPY_CONFIG_DIR);

        // Only missing files are written; an existing file, even an invalid one, is left as it is.
        if (Files.notExists(MODE_FILE)) {
            JsonObject mode = new JsonObject();
            mode.addProperty("mode", "safe");
            mode.addProperty("comment", "Use \"safe\" to block container BlockEntity items, or \"free\" to allow all non-blacklisted items.");
            Files.writeString(MODE_FILE, GSON.toJson(mode), StandardCharsets.UTF_8);
        }

        if (Files.notExists(BLACKLIST_FILE)) {
            JsonObject blacklist = new JsonObject();
            JsonArray items = new JsonArray();
            items.add(DEFAULT_BLACKLIST_ENTRY);
            blacklist.add("items", items);
            blacklist.addProperty("comment", "Items in this list cannot be copied by the Void Copy Matrix.");
            Files.writeString(BLACKLIST_FILE, GSON.toJson(blacklist), StandardCharsets.UTF_8);
        }
    }

    private static CopyMode readMode() throws IOException {
        try (Reader reader = Files.newBufferedReader(MODE_FILE, StandardCharsets.UTF_8)) {
            // A top-level value that is not a JSON object throws here, and reload falls back to
            // safe mode.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // The match ignores case, so "Free" gives FREE. A missing key or any other string
            // gives SAFE, and a value Gson cannot read as a string throws.
            String mode = json.has("mode") ? json.get("mode").getAsString().toLowerCase(Locale.ROOT) : "safe";
            return "free".equals(mode) ? CopyMode.FREE : CopyMode.SAFE;
        }
    }

    private static Set<ResourceLocation> readBlacklist() throws IOException {
        Set<ResourceLocation> result = new HashSet<>();
        try (Reader reader = Files.newBufferedReader(BLACKLIST_FILE, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing or non-array "items" gives an empty blacklist, not the default entry that
            // the error path uses.
            if (!json.has("items") || !json.get("items").isJsonArray()) {
                return Set.copyOf(result);
            }
            JsonArray items = json.getAsJsonArray("items");
            for (JsonElement element : items) {
                // Entries that are not primitives are skipped, entries for which m_135820_ returns
                // null are dropped, and duplicates collapse in the set.
                if (!element.isJsonPrimitive()) {
                    continue;
                }
                ResourceLocation itemId = ResourceLocation.m_135820_(element.getAsString());
                if (itemId != null) {
                    result.add(itemId);
                }
            }
        }
        // Set.copyOf returns an unmodifiable set, so the blacklist cannot be changed through what
        // this returns.
        return Set.copyOf(result);
    }

    /**
     * SAFE is the mode used on startup, on errors and for every mode value other than "free".
     */
    private enum CopyMode {
        SAFE,
        FREE
    }
}
