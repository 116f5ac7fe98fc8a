/*
 * Handles /pvdel, which deletes a vault by number: the sender's own, or, with playervaults.admin,
 * a named player's. VaultManager.forceCloseVault is called before deleteVault, for the same owner
 * UUID and number.
 */
package vn.solvitec.vault.commands;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vn.solvitec.vault.SolvitecVault;

public class PvDelCommand implements CommandExecutor {

    private final SolvitecVault plugin;

    public PvDelCommand(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the two-argument form suits a non-player, since the one-argument form casts the
        // sender to Player. Nine digits at most keep parseInt from overflowing.
        if (args.length == 0 || args.length > 2 || (args.length == 1 && !(sender instanceof Player)) || !args[args.length - 1].matches("\\d{1,9}")) {
            sender.sendMessage(ChatColor.RED + "Usage: /pvdel <number> | /pvdel <player> <number>");
            return true;
        }

        if (args.length == 2 && !sender.hasPermission("playervaults.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        UUID ownerUUID = args.length == 2 ? Bukkit.getOfflinePlayer(args[0]).getUniqueId() : ((Player) sender).getUniqueId();
        int vaultNum = Integer.parseInt(args[args.length - 1]);
        // Unlike /pv, there is no limit check here, so any number from 0 to 999999999 is passed
        // on.
        plugin.getVaultManager().forceCloseVault(ownerUUID, vaultNum);
        plugin.getVaultManager().deleteVault(ownerUUID, vaultNum);
        sender.sendMessage(ChatColor.GREEN + "Vault #" + vaultNum + " has been deleted.");
        return true;
    }
}
