/*
 * Handles vault signs in two ways. A sign written with [Vault] on its first line is accepted and
 * coloured only for players with the set permission. A player with a pending binding stored by
 * PvSignCommand left-clicks any sign to write the vault number and an optional owner name onto it.
 * Right-clicking a vault sign later turns its lines into a pv command run as the clicking player.
 */
package vn.solvitec.vault.listeners;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import vn.solvitec.vault.SolvitecVault;
import vn.solvitec.vault.commands.PvSignCommand;

public class SignListener implements Listener {

    private final SolvitecVault plugin;

    public SignListener(SolvitecVault plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Drops any unfinished binding so that a player who leaves does not keep an entry in the
        // shared static maps.
        PvSignCommand.pendingSigns.remove(event.getPlayer().getUniqueId());
        PvSignCommand.pendingPlayerSigns.remove(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onSignCreate(SignChangeEvent event) {
        Player player = event.getPlayer();
        if (event.getLine(0) != null && event.getLine(0).equalsIgnoreCase("[Vault]")) {
            if (!player.hasPermission("playervaults.signs.set")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to create a vault sign.");
                // Breaks the sign block and drops it as an item, so the player without permission
                // is left with no vault sign.
                event.getBlock().breakNaturally();
                return;
            }
            event.setLine(0, ChatColor.BLUE + "[Vault]");
            player.sendMessage(ChatColor.GREEN + "Vault sign created!");
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only block clicks matter; air clicks and physical actions return here.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK && event.getAction() != Action.LEFT_CLICK_BLOCK) return;
        if (event.getClickedBlock() == null || !(event.getClickedBlock().getState() instanceof Sign)) return;

        Player player = event.getPlayer();
        Sign sign = (Sign) event.getClickedBlock().getState();

        // Setup phase via command
        if (event.getAction() == Action.LEFT_CLICK_BLOCK && PvSignCommand.pendingSigns.containsKey(player.getUniqueId())) {
            int vaultNum = PvSignCommand.pendingSigns.remove(player.getUniqueId());
            String target = PvSignCommand.pendingPlayerSigns.remove(player.getUniqueId());
            
            sign.setLine(0, ChatColor.BLUE + "[Vault]");
            sign.setLine(1, String.valueOf(vaultNum));
            if (target != null) {
                sign.setLine(2, target);
            }
            // Without update, the new lines stay on this state snapshot and never reach the block
            // in the world.
            sign.update();
            player.sendMessage(ChatColor.GREEN + "Sign successfully bound!");
            // Cancelling stops the left click from starting to break the sign.
            event.setCancelled(true);
            return;
        }

        // Usage phase
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && (sign.getLine(0).equals(ChatColor.BLUE + "[Vault]") || sign.getLine(0).equalsIgnoreCase("[Vault]"))) {
            if (!player.hasPermission("playervaults.signs.use")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
                return;
            }

            try {
                int vaultNum = Integer.parseInt(sign.getLine(1));
                String ownerName = sign.getLine(2);
                if (ownerName != null && !ownerName.isEmpty()) {
                    // With an owner name the name goes before the number, for example "pv <name>
                    // 2".
                    plugin.getServer().dispatchCommand(player, "pv " + ownerName + " " + vaultNum);
                } else {
                    plugin.getServer().dispatchCommand(player, "pv " + vaultNum);
                }
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Invalid vault number on sign.");
            }
        }
    }
}
