/*
 * Admin command that imports vault files from another plugin's data folder by copying every .yml
 * file in that folder's vaults subfolder into this plugin's vaults folder, one file per owner. The
 * files are copied byte for byte without parsing, so VaultManager afterwards reads whatever keys
 * those files contain.
 */
package vn.solvitec.vault.commands;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import vn.solvitec.vault.SolvitecVault;

public class PvConvertCommand implements CommandExecutor {

    private final SolvitecVault plugin;

    public PvConvertCommand(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("playervaults.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /pvconvert <plugin name>");
            return true;
        }

        String pluginName = args[0];
        // The argument is compared ignoring case and must be either that plugin's name or "all";
        // both take the same path below.
        if (!pluginName.equalsIgnoreCase("PlayerVaults") && !pluginName.equalsIgnoreCase("all")) {
            sender.sendMessage(ChatColor.RED + "Unsupported plugin for conversion.");
            return true;
        }

        sender.sendMessage(ChatColor.YELLOW + "Starting conversion from PlayerVaults...");
        
        // Resolved as a sibling of this plugin's data folder, inside the server's plugins
        // directory.
        File pvFolder = new File(plugin.getDataFolder().getParentFile(), "PlayerVaults/vaults");
        if (!pvFolder.exists()) {
            sender.sendMessage(ChatColor.RED + "PlayerVaults folder not found.");
            return true;
        }

        File vaultFolder = new File(plugin.getDataFolder(), "vaults");
        if (!vaultFolder.exists()) {
            vaultFolder.mkdirs();
        }

        int count = 0;
        // listFiles returns null when the path is not a readable directory, which ends in a
        // reported count of zero rather than an error.
        File[] files = pvFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".yml")) {
                    // Basic file copy from PlayerVaults yaml to ours, without parsing.
                    File dest = new File(vaultFolder, file.getName());
                    try {
                        // An existing file with the same name is overwritten, replacing any vaults
                        // already saved here for that owner.
                        Files.copy(file.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        count++;
                    } catch (Exception e) {
                        // A failed copy is logged and skipped, so the reported count covers only
                        // the files actually copied.
                        plugin.getLogger().warning("Failed to convert file: " + file.getName());
                    }
                }
            }
        }

        sender.sendMessage(ChatColor.GREEN + "Successfully converted " + count + " vaults from PlayerVaults!");
        return true;
    }
}
