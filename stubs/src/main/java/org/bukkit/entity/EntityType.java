// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, GHAST, BLAZE, WITCH, COW, SQUID, BAT, VILLAGER, PLAYER, ARROW, FIREBALL, SPLASH_POTION
}
