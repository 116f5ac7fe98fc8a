/*
 * Handles /pvsign <number> [player]. It binds nothing itself but records, per player UUID, the
 * vault number and optional owner name for that player's next sign bind, in two public static
 * maps.
 */
package vn.solvitec.vault.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vn.solvitec.vault.SolvitecVault;

public class PvSignCommand implements CommandExecutor {

    // What the next sign each player left-clicks gets bound to (SignListener)
    public static final Map<UUID, Integer> pendingSigns = new HashMap<>();
    /**
     * Holds an entry only when the player's latest /pvsign named an owner.
     */
    public static final Map<UUID, String> pendingPlayerSigns = new HashMap<>();

    private final SolvitecVault plugin;

    public PvSignCommand(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Unlike /pv, the number comes first here. Nine digits at most keep parseInt from
        // overflowing.
        if (!(sender instanceof Player) || args.length < 1 || args.length > 2 || !args[0].matches("\\d{1,9}")) {
            sender.sendMessage(ChatColor.RED + "Usage (as a player): /pvsign <number> [player]");
            return true;
        }

        Player player = (Player) sender;
        if (!player.hasPermission("playervaults.signs.set")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to create a vault sign.");
            return true;
        }

        pendingSigns.put(player.getUniqueId(), Integer.parseInt(args[0]));
        if (args.length == 2) {
            pendingPlayerSigns.put(player.getUniqueId(), args[1]);
        } else {
            // Without this removal, /pvsign 1 P2 followed by /pvsign 2 would leave P2 as the owner
            // of the pending bind.
            pendingPlayerSigns.remove(player.getUniqueId());
        }
        player.sendMessage(ChatColor.GREEN + "Left-click a sign to bind it to vault #" + args[0] + ".");
        return true;
    }
}
