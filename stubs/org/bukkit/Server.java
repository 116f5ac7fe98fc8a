// Bukkit API stand-in; its main is the host, reading console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    final Map<String, Player> players = new HashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager(Map.of("PlaceholderAPI", new Plugin() { }), new ArrayList<>());
    private final File worldContainer;
    private JavaPlugin plugin;

    private Server(File worldContainer) { this.worldContainer = worldContainer; }

    public PluginManager getPluginManager() { return pluginManager; }
    public File getWorldContainer() { return worldContainer; }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // An unknown command name makes getCommand return null, so this call throws and main
        // prints an error line; Bukkit's dispatchCommand returns false instead.
        return plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server(new File(args.length > 0 ? args[0] : "server"));
        PlaceholderExpansion.registered.clear();
        server.plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
        server.plugin.onEnable();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("stop"); ) {
            try {
                if (!line.isBlank()) server.run(line.split(" "), line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    private void run(String[] words, String line) {
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
            return;
        }
        if (words[1].startsWith("/")) {
            dispatchCommand(words[0].equals("console") ? new CommandSender("console", null) : player, line.substring(line.indexOf('/') + 1));
            return;
        }
        Inventory top = player.getOpenInventory().getTopInventory();
        AtomicBoolean cancelled = new AtomicBoolean();
        switch (words[1]) {
            case "put", "key" -> {
                int slot = Integer.parseInt(words[2]);
                ItemStack item = item(words, 3);
                boolean key = words[1].equals("key");
                if (key) player.getInventory().setItem(0, item);
                pluginManager.callEvent(new InventoryClickEvent(top, player, top.getItem(slot), key ? null : item, key ? 0 : -1, cancelled));
                if (!cancelled.get()) top.setItem(slot, item);
            }
            case "drag" -> {
                ItemStack item = item(words, 2);
                pluginManager.callEvent(new InventoryDragEvent(top, player, item, cancelled));
                // A drag fills only the first empty slot here; in Bukkit a drag spreads over the
                // slots the cursor passes.
                if (!cancelled.get()) top.setItem(Arrays.asList(top.getContents()).indexOf(null), item);
            }
            case "sign" -> {
                String[] lines = Arrays.copyOf((line.split(" ", 4)[3] + "|||").split("\\|", -1), 4);
                blocks.put(words[2], new Block(new Sign(lines)));
                pluginManager.callEvent(new SignChangeEvent(player, blocks.get(words[2]), lines));
            }
            case "left", "right" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[1].toUpperCase() + "_CLICK_BLOCK"), blocks.get(words[2])));
            case "text" -> player.sendMessage(PlaceholderExpansion.setPlaceholders(player, line.split(" ", 3)[2]));
            case "close" -> player.closeInventory();
            case "quit" -> {
                player.closeInventory();
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[0]);
            }
            default -> throw new IllegalArgumentException(line);
        }
    }

    private static ItemStack item(String[] words, int at) {
        return new ItemStack(Material.valueOf(words[at]), words.length > at + 1 ? Integer.parseInt(words[at + 1]) : 1);
    }
}
