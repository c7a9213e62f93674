// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.computeIfAbsent(name, key -> ((Map<?, ?>) description.get("commands")).containsKey(key) ? new Command() : null);
    }

    public void saveDefaultConfig() {
        Path configFile = Path.of("plugins", (String) description.get("name"), "config.yml");
        try {
            if(Files.notExists(configFile)) {
                Files.createDirectories(configFile.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Null before saveDefaultConfig; Bukkit's getConfig loads the file on first call.
     */
    public FileConfiguration getConfig() { return config; }
}
