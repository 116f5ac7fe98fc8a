// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    /**
     * A name that is not online gives a new Player without permissions here; Bukkit returns an
     * OfflinePlayer, which is not a Player.
     */
    public static Player getOfflinePlayer(String name) { return server.players.getOrDefault(name, new Player(name, Set.of())); }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, new ItemStack[size], title); }

    public static Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
