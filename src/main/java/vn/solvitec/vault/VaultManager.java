/*
 * Loads, saves and deletes player vaults, keeping each owner's vaults in one YAML file under a
 * vaults subfolder, with vault n stored as a list of item stacks at key vaults.n. An in-memory map
 * works as a lock so that each vault has one viewer at a time. openVault fills an inventory from
 * the file and marks the vault open. saveVault, called when that inventory closes, writes it back
 * and clears the mark. It also derives a player's vault count and row size from permissions.
 */
package vn.solvitec.vault;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class VaultManager {

    private final SolvitecVault plugin;
    private final File vaultFolder;
    /**
     * The key is the owner UUID, a colon and the vault number, for example "<uuid>:3"; the value
     * is the viewer's UUID. The map lives only in memory, so it starts empty on each enable.
     */
    private final Map<String, UUID> activeVaults = new HashMap<>(); // This keeps track of which vault is open, and by who

    public VaultManager(SolvitecVault plugin) {
        this.plugin = plugin;
        this.vaultFolder = new File(plugin.getDataFolder(), "vaults");
        if (!vaultFolder.exists()) {
            vaultFolder.mkdirs();
        }
    }

    public boolean isVaultOpen(UUID ownerUUID, int vaultNumber) {
        return activeVaults.containsKey(ownerUUID.toString() + ":" + vaultNumber);
    }

    public void setVaultOpen(UUID ownerUUID, int vaultNumber, UUID viewer) {
        activeVaults.put(ownerUUID.toString() + ":" + vaultNumber, viewer);
    }

    public void setVaultClosed(UUID ownerUUID, int vaultNumber) {
        activeVaults.remove(ownerUUID.toString() + ":" + vaultNumber);
    }

    /**
     * Works from the players' open inventories rather than from activeVaults, and writes each
     * vault's contents to disk before closing it.
     */
    public void closeAllActiveVaults() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getOpenInventory().getTopInventory().getHolder() instanceof VaultHolder) {
                VaultHolder holder = (VaultHolder) player.getOpenInventory().getTopInventory().getHolder();
                saveVault(holder.getOwnerUUID(), holder.getVaultNumber(), player.getOpenInventory().getTopInventory());
                player.closeInventory();
            }
        }
    }

    /**
     * Only closes the viewer's inventory. The close event that follows is what InventoryListener
     * uses to save the vault and release its lock.
     */
    public void forceCloseVault(UUID ownerUUID, int vaultNumber) {
        String key = ownerUUID.toString() + ":" + vaultNumber;
        if (activeVaults.containsKey(key)) {
            UUID viewerUUID = activeVaults.get(key);
            Player viewer = Bukkit.getPlayer(viewerUUID);
            if (viewer != null && viewer.isOnline()) {
                viewer.closeInventory();
            }
        }
    }

    public void openVault(Player viewer, String ownerName, UUID ownerUUID, int vaultNumber, int sizeRows) {
        // Refuses when anyone, the viewer included, already holds this vault, so this method never
        // opens the same vault twice.
        if (isVaultOpen(ownerUUID, vaultNumber)) {
            viewer.sendMessage(ChatColor.RED + "This vault is already being viewed by someone else!");
            return;
        }

        // A missing file loads as an empty configuration, so a new vault opens empty.
        File vaultFile = new File(vaultFolder, ownerUUID.toString() + ".yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(vaultFile);
        
        String title = "Vault #" + vaultNumber + " - " + ownerName;
        // For example, "Vault #12 - " is 12 characters, which leaves 20 for the owner name.
        if (title.length() > 32) title = title.substring(0, 32); // MC Inventory title limit

        Inventory inv = Bukkit.createInventory(new VaultHolder(ownerUUID, vaultNumber), sizeRows * 9, title);

        if (config.contains("vaults." + vaultNumber)) {
            List<?> itemsList = config.getList("vaults." + vaultNumber);
            if (itemsList != null) {
                // Copies by index and stops at the shorter of the stored list and the inventory.
                // Non-item entries, such as nulls for empty slots, are skipped, and entries beyond
                // the inventory size stay only in the file.
                for (int i = 0; i < itemsList.size() && i < inv.getSize(); i++) {
                    Object obj = itemsList.get(i);
                    if (obj instanceof ItemStack) {
                        inv.setItem(i, (ItemStack) obj);
                    }
                }
            }
        }

        // Marked open just before the inventory is shown; saveVault clears the mark when the
        // inventory closes.
        setVaultOpen(ownerUUID, vaultNumber, viewer.getUniqueId());
        viewer.openInventory(inv);
    }

    public void saveVault(UUID ownerUUID, int vaultNumber, Inventory inv) {
        File vaultFile = new File(vaultFolder, ownerUUID.toString() + ".yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(vaultFile);
        
        ItemStack[] contents = inv.getContents();
        List<?> stored = config.getList("vaults." + vaultNumber);
        // Keeps items the inventory cannot show: if the vault was opened with fewer rows than were
        // stored, the tail of the stored list is copied back. For example, 54 stored entries and a
        // 27-slot inventory give a 54-length array whose slots 27 to 53 come from the file.
        if (stored != null && stored.size() > contents.length) {
            contents = Arrays.copyOf(contents, stored.size());
            for (int i = inv.getSize(); i < contents.length; i++) {
                if (stored.get(i) instanceof ItemStack) contents[i] = (ItemStack) stored.get(i);
            }
        }
        // Only this vault's key is replaced; the other vaults in the same owner file are read and
        // written back as they were.
        config.set("vaults." + vaultNumber, contents);
        try {
            config.save(vaultFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save vault " + vaultNumber + " for " + ownerUUID);
            e.printStackTrace();
        }
        // Runs after the save attempt whether or not it succeeded, which releases the lock either
        // way.
        setVaultClosed(ownerUUID, vaultNumber);
    }

    public void deleteVault(UUID ownerUUID, int vaultNumber) {
        File vaultFile = new File(vaultFolder, ownerUUID.toString() + ".yml");
        // Nothing to delete when the owner has no file.
        if (!vaultFile.exists()) return;

        FileConfiguration config = YamlConfiguration.loadConfiguration(vaultFile);
        // Setting a path to null removes that key from the configuration.
        config.set("vaults." + vaultNumber, null);
        try {
            config.save(vaultFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getMaxVaults(Player player) {
        if (player.hasPermission("playervaults.*")) return Integer.MAX_VALUE;
        int max = 0;
        // Only amounts 1 to 100 are checked, and the highest granted one wins; with amount.3 and
        // amount.7 the result is 7.
        for (int i = 1; i <= 100; i++) {
            if (player.hasPermission("playervaults.amount." + i)) {
                max = Math.max(max, i);
            }
        }
        return max == 0 ? 1 : max; // Default to 1 if no perm explicitly given
    }
    
    public int getVaultSize(Player player) {
        // Scans from 6 rows down so the largest granted size wins; holding size.2 and size.4 gives
        // 4 rows, which openVault turns into 36 slots.
        for (int i = 6; i >= 1; i--) {
            if (player.hasPermission("playervaults.size." + i)) {
                return i;
            }
        }
        // Falls back to the configured default, or 6 rows when the key is absent; the configured
        // value is returned as it is.
        return plugin.getConfig().getInt("default-size", 6);
    }
}
