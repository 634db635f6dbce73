// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ThrownPotion extends Projectile {
    ItemStack getItem();

    void setItem(ItemStack item);
}
