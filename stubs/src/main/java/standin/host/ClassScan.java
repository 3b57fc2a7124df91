// Stand-in for the host (Forge's mod-file scan): finds the mod's classes that carry an annotation.
package standin.host;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

public final class ClassScan {
    private ClassScan() {
    }

    /** Every class under a root that holds META-INF/mods.toml and is annotated with the given type. */
    public static List<Class<?>> findAnnotated(Class<? extends Annotation> annotation) {
        String descriptor = "L" + annotation.getName().replace('.', '/');
        List<Class<?>> found = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                Path root = Path.of(tomls.nextElement().toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                        // Only classes whose constant pool names the annotation are loaded, as a
                        // byte-code scan would find them, and none is initialised here.
                        String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                        if (!bytes.contains(descriptor)) {
                            continue;
                        }
                        String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.');
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                        if (type.isAnnotationPresent(annotation)) {
                            found.add(type);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException exception) {
            throw new IllegalStateException("Mod scan failed", exception);
        }
        return found;
    }
}
