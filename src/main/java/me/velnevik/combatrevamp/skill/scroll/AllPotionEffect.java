/*
 * Supplies a fixed list of five buffs: speed, strength, resistance, regeneration and fire
 * resistance.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.Arrays;
import java.util.List;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AllPotionEffect {

    // One minute of each, at level 2
    private List<PotionEffect> potionList = Arrays.asList(
            new PotionEffect(PotionEffectType.SPEED, 1200, 1),
            new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1200, 1),
            new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1200, 1),
            new PotionEffect(PotionEffectType.REGENERATION, 1200, 1),
            new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 1200, 1));

    /**
     * Returns the same Arrays.asList list every time, which is fixed-size: callers can replace
     * entries but not add or remove them.
     */
    public List<PotionEffect> getPotionList(){
        return potionList;
    }
}
