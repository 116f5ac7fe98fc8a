/*
 * Handles /pv, which opens a vault by number: the sender's own, or, with playervaults.admin, a
 * named player's. The usage is checked first, then the permission or vault limit, and only then
 * does VaultManager.openVault get the owner's name and UUID.
 */
package vn.solvitec.vault.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vn.solvitec.vault.SolvitecVault;
import vn.solvitec.vault.VaultManager;

public class PvCommand implements CommandExecutor {

    private final SolvitecVault plugin;

    public PvCommand(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The number is always the last argument. At most nine digits keeps parseInt below int
        // overflow, so /pv 9999999999 gets this usage line.
        if (!(sender instanceof Player) || args.length < 1 || args.length > 2 || !args[args.length - 1].matches("\\d{1,9}")) {
            sender.sendMessage(ChatColor.RED + "Usage (as a player): /pv <number> | /pv <player> <number>");
            return true;
        }

        Player player = (Player) sender;
        VaultManager vaultManager = plugin.getVaultManager();
        int vaultNum = Integer.parseInt(args[args.length - 1]);
        if (args.length == 2 && !player.hasPermission("playervaults.admin")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
        } else if (args.length == 1 && (vaultNum < 1 || vaultNum > vaultManager.getMaxVaults(player))) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
        } else {
            String ownerName = args.length == 2 ? args[0] : player.getName();
            // The size passed is the sender's, not the owner's.
            vaultManager.openVault(player, ownerName, Bukkit.getOfflinePlayer(ownerName).getUniqueId(), vaultNum, vaultManager.getVaultSize(player));
        }
        return true;
    }
}
