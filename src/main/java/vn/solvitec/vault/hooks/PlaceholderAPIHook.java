/*
 * Serves two placeholders under the solvitecvault identifier, %solvitecvault_max_vaults% and
 * %solvitecvault_size%, each answered with the requesting player's value from VaultManager as
 * text.
 */
package vn.solvitec.vault.hooks;

import org.bukkit.entity.Player;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import vn.solvitec.vault.SolvitecVault;

public class PlaceholderAPIHook extends PlaceholderExpansion {

    private final SolvitecVault plugin;

    public PlaceholderAPIHook(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "solvitecvault";
    }

    @Override
    public String getAuthor() {
        return "Solvitec";
    }

    @Override
    public String getVersion() {
        // Reports the version from the plugin's description.
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // params is the text after the identifier and underscore, so %solvitecvault_size% arrives
        // as size. Matching is exact and case-sensitive.
        if (params.equals("max_vaults")) return String.valueOf(plugin.getVaultManager().getMaxVaults(player));
        if (params.equals("size")) return String.valueOf(plugin.getVaultManager().getVaultSize(player));
        return null; // PlaceholderAPI leaves it as written
    }
}
