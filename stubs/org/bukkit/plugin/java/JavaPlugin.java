// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final File dataFolder = new File(getServer().getWorldContainer(), "plugins/" + description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) { System.out.println("[" + description.getName() + "] " + record.getMessage()); }
    };
    private FileConfiguration config;

    public void onEnable() { }
    public void onDisable() { }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try {
            if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public Command getCommand(String name) {
        return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new Command()) : null;
    }

    /**
     * Reads only the file; Bukkit also sets the jar's config.yml as defaults, so keys absent from
     * the file still resolve.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile); }
    public PluginDescriptionFile getDescription() { return description; }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return logger; }
    public File getDataFolder() { return dataFolder; }
}
