// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final FileConfiguration description = FileConfiguration.load(getResource("plugin.yml"));
    private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    public String getName() {
        return description.getString("name");
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    // Only the commands plugin.yml declares, found by name or alias.
    public PluginCommand getCommand(String name) {
        if (!(description.get("commands") instanceof Map<?, ?> declared)) return null;
        for (Object command : declared.keySet()) {
            if (command.equals(name) || description.getStringList("commands." + command + ".aliases").contains(name)) {
                return commands.computeIfAbsent((String) command, key -> new PluginCommand());
            }
        }
        return null;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Reads the saved file if it exists, otherwise the bundled config.yml, but never both.
            // Bukkit loads the saved file and sets the bundled one as defaults, so keys missing on
            // disk still fall back.
            try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getResource("config.yml")) {
                config = FileConfiguration.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getResource("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
