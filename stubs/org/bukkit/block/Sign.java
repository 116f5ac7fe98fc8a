// Bukkit API stand-in.
package org.bukkit.block;

public record Sign(String[] lines) {
    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line; }
    public void update() { } // the lines are the block's own
}
