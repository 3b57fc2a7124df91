// Stand-in for the host (Minecraft 1.20.1): translations, read from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final String[] NAMESPACES = {"minecraft", "casual_copy"};
    private static Map<String, String> table;

    private Language() {
    }

    public static synchronized String m_6834_(String key) {
        if (table == null) {
            table = new HashMap<>();
            try {
                for (String namespace : NAMESPACES) {
                    // Only the en_us files of these two namespaces are read, once, at the first
                    // lookup; Minecraft instead loads the selected language, with en_us as
                    // fallback, through its resource manager.
                    Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                    while (files.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                            json.entrySet().forEach(entry -> table.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return table.getOrDefault(key, key);
    }
}
