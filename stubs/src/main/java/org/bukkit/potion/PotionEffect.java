// Stand-in for the Bukkit API (see README).
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
