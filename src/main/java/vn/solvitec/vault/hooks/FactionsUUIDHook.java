/*
 * Placeholder hook whose only method tells the player the feature is disabled and returns true
 * whatever the input; it stores the plugin reference but never reads it.
 */
package vn.solvitec.vault.hooks;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import vn.solvitec.vault.SolvitecVault;

public class FactionsUUIDHook {

    private final SolvitecVault plugin;

    public FactionsUUIDHook(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    public boolean openFactionVault(Player player, int vaultNum) {
        player.sendMessage(ChatColor.RED + "Factions hook disabled in this build.");
        return true;
    }
}
