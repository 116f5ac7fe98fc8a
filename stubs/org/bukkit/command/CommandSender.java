// Bukkit API stand-in.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    private final String name;
    private final Set<String> permissions; // null: all, as the console has

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    /**
     * Prints the name and message to standard output; Bukkit sends the message to the player's
     * chat or the console.
     */
    public void sendMessage(String message) { System.out.println(name + " <- " + message); }
    public boolean hasPermission(String name) { return permissions == null || permissions.contains(name); }
}
