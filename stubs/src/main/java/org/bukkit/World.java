// Stand-in for the Bukkit API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Location spawn = new Location(this, 0, 64, 0);
    // What has been dropped on the ground, in order.
    public final List<ItemStack> droppedItems = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    /**
     * Location is ignored, unlike Bukkit.
     */
    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item);
    }
}
