// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.persistence.PersistentDataContainer;

public interface Entity {
    EntityType getType();

    String getName();

    World getWorld();

    Location getLocation();

    boolean teleport(Location location);

    String getCustomName();

    void setCustomName(String name);

    PersistentDataContainer getPersistentDataContainer();

    EntityDamageEvent getLastDamageCause();
}
