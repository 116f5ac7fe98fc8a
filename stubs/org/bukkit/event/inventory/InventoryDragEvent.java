// Bukkit API stand-in.
package org.bukkit.event.inventory;

import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public record InventoryDragEvent(Inventory getInventory, Player getWhoClicked, ItemStack getOldCursor, AtomicBoolean cancelled) {
    public void setCancelled(boolean cancel) { cancelled.set(cancel); }
}
