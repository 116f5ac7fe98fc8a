// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    BLUE, GREEN, RED, YELLOW;

    @Override
    public String toString() { return "\u00a7" + "9ace".charAt(ordinal()); }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Only lowercase codes are translated here; Bukkit also translates uppercase ones.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
