// Stand-in for the Bukkit API (see README).
package org.bukkit;

/**
 * Six constants only, where Bukkit's Material lists every item.
 */
public enum Material {
    AIR, ENCHANTED_BOOK, PAPER, SPLASH_POTION, PLAYER_HEAD, COMPASS
}
