/*
 * Handles /pvreload: a sender with playervaults.admin has the plugin's configuration reread from
 * config.yml, and anyone else gets a red refusal.
 */
package vn.solvitec.vault.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import vn.solvitec.vault.SolvitecVault;

public class PvReloadCommand implements CommandExecutor {

    private final SolvitecVault plugin;

    public PvReloadCommand(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("playervaults.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        // Values read through getConfig after this are the new ones; the reload test relies on
        // this for blocked items and messages.
        plugin.reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "SolvitecVault configuration reloaded.");
        return true;
    }
}
