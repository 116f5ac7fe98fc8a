/*
 * Guards vault inventories, identified by their VaultHolder. Closing one saves it through
 * VaultManager, which also releases its open lock. Clicks or drags that would move an item whose
 * material is on the configured blocked-items list are cancelled and answered with a configurable
 * message. Players with the bypass permission skip the item checks but not the save.
 */
package vn.solvitec.vault.listeners;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;

import vn.solvitec.vault.SolvitecVault;
import vn.solvitec.vault.VaultHolder;

public class InventoryListener implements Listener {

    private final SolvitecVault plugin;

    public InventoryListener(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Every close of a vault inventory writes it, including closes forced by VaultManager.
        if (event.getInventory().getHolder() instanceof VaultHolder) {
            VaultHolder holder = (VaultHolder) event.getInventory().getHolder();
            plugin.getVaultManager().saveVault(holder.getOwnerUUID(), holder.getVaultNumber(), event.getInventory());
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory().getHolder() instanceof VaultHolder && event.getWhoClicked() instanceof Player) {
            Player player = (Player) event.getWhoClicked();
            if (player.hasPermission("playervaults.bypassblockeditems")) return;

            ItemStack clickedItem = event.getCurrentItem();
            ItemStack cursorItem = event.getCursor();
            // getHotbarButton is -1 unless the click used a number key, in which case the item in
            // that hotbar slot could be swapped into the vault.
            ItemStack hotbarItem = event.getHotbarButton() < 0 ? null : player.getInventory().getItem(event.getHotbarButton());

            // Checking all three sources covers picking up, placing and number-key swaps; a
            // blocked item already inside the vault can't be clicked either.
            if (isBlocked(clickedItem) || isBlocked(cursorItem) || isBlocked(hotbarItem)) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.blocked-item")));
            }
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getInventory().getHolder() instanceof VaultHolder && event.getWhoClicked() instanceof Player) {
            Player player = (Player) event.getWhoClicked();
            if (player.hasPermission("playervaults.bypassblockeditems")) return;

            // Only the dragged stack is checked, since a drag spreads that one item over the
            // slots.
            ItemStack oldCursor = event.getOldCursor();
            if (isBlocked(oldCursor)) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.blocked-item")));
            }
        }
    }

    private boolean isBlocked(ItemStack item) {
        if (item == null) return false;
        // Read on each call rather than cached, so whatever config is currently loaded applies.
        List<String> blocked = plugin.getConfig().getStringList("blocked-items");
        if (blocked == null || blocked.isEmpty()) return false;

        // Matched against the material's enum name ignoring case, so an entry "diamond" blocks
        // DIAMOND.
        String typeName = item.getType().name();
        for (String b : blocked) {
            if (typeName.equalsIgnoreCase(b)) {
                return true;
            }
        }
        return false;
    }
}
