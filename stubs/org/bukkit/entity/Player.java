// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player extends CommandSender {

    private final Inventory inventory = new Inventory(null, new ItemStack[9], null);
    private Inventory open;

    public Player(String name, Set<String> permissions) { super(name, permissions); }

    /**
     * Always the name-based offline UUID here; on an online-mode server Bukkit gives the account's
     * UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes()); }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    public Inventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return new InventoryView(open != null ? open : new Inventory(null, new ItemStack[0], null)); }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        System.out.println(getName() + " opens " + inventory);
    }

    public void closeInventory() {
        Inventory closed = open;
        open = null;
        if (closed != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
