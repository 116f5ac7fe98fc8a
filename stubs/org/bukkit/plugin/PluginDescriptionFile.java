// Bukkit API stand-in.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    /**
     * Reads /plugin.yml from the classpath on construction; Bukkit builds a description from a
     * stream or reader it is given.
     */
    private final Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    public String getMain() { return (String) yml.get("main"); }
    public Map<?, ?> getCommands() { return (Map<?, ?>) yml.get("commands"); }
}
