// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public record SignChangeEvent(Player getPlayer, Block getBlock, String[] lines) {
    public String getLine(int index) { return lines[index]; }
    /**
     * Writes straight into the line array that the stub's sign holds; Bukkit applies the event's
     * lines to the sign after the event.
     */
    public void setLine(int index, String line) { lines[index] = line; }
}
