// Paper API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Object root;
    public FileConfiguration(Object root) { this.root = root; }

    public String getString(String path) {
        Object value = root;
        for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        // A non-string value throws here; Bukkit returns its toString.
        return (String) value;
    }
}
