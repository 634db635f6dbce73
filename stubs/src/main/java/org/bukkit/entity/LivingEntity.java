// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
    AttributeInstance getAttribute(Attribute attribute);

    double getHealth();

    void setHealth(double health);

    boolean addPotionEffect(PotionEffect effect);

    boolean addPotionEffects(Collection<PotionEffect> effects);

    Collection<PotionEffect> getActivePotionEffects();

    Player getKiller();
}
