/*
 * Picks one of four debuffs (poison, slowness, weakness or blindness) uniformly at random on each
 * call.
 */
package me.velnevik.combatrevamp.mobs.skill;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.potion.PotionEffectType;

public class WitchSkill {
    private List<PotionEffectType> potionEffect = Arrays.asList(PotionEffectType.POISON, PotionEffectType.SLOW,
            PotionEffectType.WEAKNESS, PotionEffectType.BLINDNESS);
    private Random rand = new Random();

    public PotionEffectType getPotionEffect() {
        return potionEffect.get(rand.nextInt(potionEffect.size()));
    }
}
