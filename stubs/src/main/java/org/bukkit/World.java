// Stand-in for the Bukkit API (see README).
package org.bukkit;

public class World {
    private final String name;
    private final Location spawn = new Location(this, 0, 64, 0);

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }
}
