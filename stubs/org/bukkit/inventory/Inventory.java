// Bukkit API stand-in.
package org.bukkit.inventory;

public record Inventory(InventoryHolder getHolder, ItemStack[] items, String title) {

    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public ItemStack[] getContents() { return items.clone(); }

    @Override
    public String toString() {
        String text = "\"" + title + "\", " + items.length + " slots:";
        for (int i = 0; i < items.length; i++) if (items[i] != null) text += " " + i + "=" + items[i];
        return text;
    }
}
