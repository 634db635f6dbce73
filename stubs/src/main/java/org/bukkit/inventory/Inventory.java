// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    // Each item goes to the first empty slot; what finds none is handed back, by its index among the items.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = 0;
            while (slot < contents.length && contents[slot] != null && contents[slot].getType() != Material.AIR) slot++;
            if (slot < contents.length) contents[slot] = items[i];
            else left.put(i, items[i]);
        }
        return left;
    }

    public int getSize() {
        return contents.length;
    }

    public void remove(ItemStack item) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (item.equals(contents[slot])) contents[slot] = null;
        }
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * Short arrays throw and extras are dropped; Bukkit nulls missing slots and rejects extras.
     */
    public void setContents(ItemStack[] items) {
        System.arraycopy(items, 0, contents, 0, contents.length);
    }
}
