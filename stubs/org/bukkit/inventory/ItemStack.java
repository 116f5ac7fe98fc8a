// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * There is no equals here, so stacks compare by identity; Bukkit's ItemStack compares type, amount
 * and item meta.
 */
public class ItemStack {

    private Material type;
    private int amount;

    ItemStack() { } // for YamlConfiguration

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    @Override
    public String toString() { return type + " x" + amount; }
}
