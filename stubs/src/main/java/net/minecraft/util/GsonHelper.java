// Stand-in for the host (Minecraft 1.20.1): JSON helpers.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    /** getAsInt(json, key, fallback) */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        return json.has(key) ? m_13897_(json.get(key), key) : fallback;
    }

    /** convertToInt */
    public static int m_13897_(JsonElement element, String key) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            return element.getAsInt();
        }
        throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + element);
    }

    /** getAsJsonObject(json, key) */
    public static JsonObject m_13930_(JsonObject json, String key) {
        // A present key holding a non-object also gets this "Missing" message; Minecraft names the
        // actual type instead.
        if (!json.has(key) || !json.get(key).isJsonObject()) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        }
        return json.getAsJsonObject(key);
    }

    /** getAsString(json, key) */
    public static String m_13906_(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        }
        return json.get(key).getAsString();
    }
}
