// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) {
        this.top = top;
    }

    public String getTitle() {
        return top.title;
    }

    public Inventory getTopInventory() {
        return top;
    }
}
