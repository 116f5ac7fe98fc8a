// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Objects;

import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.introspector.BeanAccess;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists()) config.root = Objects.requireNonNullElse(yaml().load(Files.readString(file.toPath())), config.root);
        } catch (IOException e) {
            // A read failure throws here; Bukkit's loadConfiguration logs it and returns an empty
            // configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), yaml().dump(root));
    }

    // Items are written with their class's tag; only org.bukkit classes are read back
    private static Yaml yaml() {
        LoaderOptions loading = new LoaderOptions();
        loading.setTagInspector(tag -> tag.getClassName().startsWith("org.bukkit."));
        Yaml yaml = new Yaml(loading);
        yaml.setBeanAccess(BeanAccess.FIELD);
        return yaml;
    }
}
