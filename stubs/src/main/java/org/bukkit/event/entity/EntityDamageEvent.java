// Stand-in for the Bukkit API (see README).
package org.bukkit.event.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's damage event.
 */
public class EntityDamageEvent extends Event {
    private final Entity entity;
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        this.entity = entity;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }

    // The damage less what the target's armor takes: 4% a point, up to 20 points.
    public double getFinalDamage() {
        if (!(entity instanceof LivingEntity)) return damage;
        // Uses base armor only; Bukkit sums modifiers the server sets.
        return damage * (1 - Math.min(20, ((LivingEntity) entity).getAttribute(Attribute.GENERIC_ARMOR).getBaseValue()) / 25);
    }

    public enum DamageCause {
        ENTITY_ATTACK, PROJECTILE, FALL
    }
}
