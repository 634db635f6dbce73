/*
 * Scales ranged mob attacks by the level stored on the shooter. When a witch throws a splash
 * potion, the potion is swapped for one carrying the WitchSkill effect. Hits from fireballs and
 * skeleton arrows get extra damage from config through setDamage. Both paths read the integer
 * "level" key from the shooter's persistent data, which MobFactory writes at spawn, and treat a
 * missing key as level 1.
 */
package me.velnevik.combatrevamp.mobs;

import me.velnevik.combatrevamp.CombatRevamp;
import me.velnevik.combatrevamp.mobs.skill.WitchSkill;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Witch;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;

public class MobDamage implements Listener {
    /**
     * Created once per listener and reused for every witch throw.
     */
    private WitchSkill witch;

    public MobDamage() {
        witch = new WitchSkill();
    }

    @EventHandler
    public void onWitchAttack(ProjectileLaunchEvent e) {
        if (!(e.getEntity() instanceof ThrownPotion)) return;
        ThrownPotion splashPotion = (ThrownPotion) e.getEntity();
        // Potions thrown by anything other than a witch keep their original contents.
        if (!(splashPotion.getShooter() instanceof Witch)) return;
        Witch w = (Witch) splashPotion.getShooter();
        PersistentDataContainer data = w.getPersistentDataContainer();
        // Default amplifier for witches that have no stored level.
        int level = 1;

        if (data.has(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER)) {
            int mobLevel = data.get(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER);

            // Every four mob levels add one amplifier step, rounded up: level 9 gives ceil(2.25) =
            // 3, and level 0 gives 0.
            level = (int) Math.ceil(mobLevel / 4.0);
        }

        ItemStack potion = new ItemStack(Material.SPLASH_POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // The effect lasts 200 ticks (ten seconds), and true replaces any custom effect of the
        // same type already on the meta.
        meta.addCustomEffect(new PotionEffect(witch.getPotionEffect(), 200, level), true);
        potion.setItemMeta(meta);

        // Swapping the item changes what the potion in flight applies when it lands.
        splashPotion.setItem(potion);
    }

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof LivingEntity)) return;

        if (e.getDamager() instanceof Fireball) {
            Fireball fireball = (Fireball) e.getDamager();

            // Any living shooter passes here, but setDamage only raises damage for ghasts and
            // blazes.
            if (!(fireball.getShooter() instanceof LivingEntity)) return;

            LivingEntity mob = (LivingEntity) fireball.getShooter();
            setDamage(mob, e);
        }

        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();

            // Only skeleton arrows are scaled, and the cast below relies on this check.
            if (!(arrow.getShooter() instanceof Skeleton)) return;

            LivingEntity mob = (LivingEntity) arrow.getShooter();
            setDamage(mob, e);
        }
    }

    /**
     * Adds level times the type's configured Level_Multiplier.Damage to the event's current
     * damage, so base 6, level 4 and multiplier 2 give 14. Types other than GHAST, SKELETON and
     * BLAZE are left untouched, and a mob with no stored level counts as level 1.
     */
    public void setDamage(LivingEntity mob, EntityDamageByEntityEvent e) {
        PersistentDataContainer data = mob.getPersistentDataContainer();
        int level;

        if (data.has(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER)) {
            level = data.get(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER);
        } else {
            level = 1;
        }

        // Uses the entity type's enum name, so the config keys must match it.
        String mobName = mob.getType().toString();

        double damage = e.getDamage();

        if (e.getEntity() instanceof LivingEntity) {
            if (mobName.equalsIgnoreCase("GHAST")) {
                e.setDamage(damage + level * CombatRevamp.getCombatRevamp().getConfig().getInt("Mobs.GHAST.Level_Multiplier.Damage"));
            }
            if (mobName.equalsIgnoreCase("SKELETON")) {
                e.setDamage(damage + level * CombatRevamp.getCombatRevamp().getConfig().getInt("Mobs.SKELETON.Level_Multiplier.Damage"));
            }

            if (mobName.equalsIgnoreCase("BLAZE")) {
                e.setDamage(damage + level * CombatRevamp.getCombatRevamp().getConfig().getInt("Mobs.BLAZE.Level_Multiplier.Damage"));
            }
        }
    }

}
