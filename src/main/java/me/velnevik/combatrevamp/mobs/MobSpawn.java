/*
 * Levels hostile mobs as they spawn outside the Dungeons world. MobFactory computes the stats, and
 * this listener applies the name, health, damage, knockback resistance and potion effects to the
 * entity.
 */
package me.velnevik.combatrevamp.mobs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Ambient;
import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.NPC;
import org.bukkit.entity.WaterMob;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobSpawn implements Listener {
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		if (e.getEntity() instanceof Animals) return;
		if (e.getEntity() instanceof WaterMob) return;
		if (e.getEntity() instanceof Ambient) return;
		if (e.getEntity() instanceof NPC) return;
		if (e.getLocation().getWorld() == Bukkit.getWorld("Dungeons")) return;
		
		MobFactory mf = new MobFactory();
		if (e.getEntity() instanceof LivingEntity) {
			LivingEntity mob = e.getEntity();
			// setEntity already writes the level tag and attack damage before the config check
			// below.
			mf.setEntity(mob);
			if (!mf.allowSpawn()) return;
			
			mob.setCustomName(ChatColor.RED + mf.getCustomMobName());			
			// Max health is raised first because setHealth cannot go above it.
			mob.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(mf.getMobHealth());
			mob.setHealth(mf.getMobHealth());
			
			if (!mf.isShooter()) {
				mob.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(mf.getMobDamage());				
			}
			
			// One hundredth of the level, so level 50 gives 0.5.
			mob.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(mf.getMobLevel()/100.0);
			
			mob.addPotionEffects(mf.getRandomEffect());
		}
	}
}
