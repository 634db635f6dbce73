// Stand-in for the Bukkit API (see README).
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH, GENERIC_ATTACK_DAMAGE, GENERIC_KNOCKBACK_RESISTANCE, GENERIC_ARMOR
}
