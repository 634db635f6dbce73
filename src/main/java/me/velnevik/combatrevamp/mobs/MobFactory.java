/*
 * Works out a mob's level, name, health, attack damage and random potion effects from its spawn
 * distance and the Mobs section of the plugin config. setEntity levels a newly spawned mob by its
 * distance from world spawn, while createCustomMob takes a given level. Both then compute the
 * stats in the same order. Results are kept in fields and read back through getters, so one
 * instance serves one entity, and later setters depend on fields filled by earlier ones.
 */
package me.velnevik.combatrevamp.mobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MobFactory {
	private LivingEntity entity;
	private String mobDefaultName, mobCustomName, mobType, spawnWorld;
	private int mobLevel, damageMultiplier, effectChance, healthMultiplier;
	private double mobHealth, mobDamage;
	private List<PotionEffect> allPotionEffect, randomPotionEffect;
	private Location mobSpawnLocation, mobWorldSpawnLocation;
	private boolean isBoss;
	FileConfiguration config;
	
	/**
	 * Order matters: the boss roll picks the distance divisor, the locations come before the
	 * level, the level comes before the name, the type comes before the multipliers, and the
	 * multipliers come before health and damage.
	 */
	public void setEntity(LivingEntity entity) {
		config = CombatRevamp.getCombatRevamp().getConfig();
		this.entity = entity;
		setisBoss();
		setDefaultName();
		setMobLocation();
		setWorldSpawnLocation();
		setSpawnWorld();
		setMobLevel();
		setCustomMobName();
		setMobType();
		setDamageMultiplier();
		setHealthMultiplier();
		setMobDamage();
		setMobHealth();
		setPotionEffect();
		setPotionEffectChance();
		setRandomPotionEffect();
	}
	
	/**
	 * Skips the boss roll and the distance lookup, so isBoss keeps its prior value (false on a new
	 * factory) and the level is not written to the entity's data.
	 */
	public void createCustomMob(LivingEntity entity, int level) {
		config = CombatRevamp.getCombatRevamp().getConfig();
		this.entity = entity;
		setDefaultName();
		mobLevel = level;
		setCustomMobName();
		setMobType();
		setDamageMultiplier();
		setHealthMultiplier();
		setMobDamage();
		setMobHealth();
		setPotionEffect();
		setPotionEffectChance();
		setRandomPotionEffect();
	}
	
	Random rand = new Random();
	
	/**
	 * True when the config holds a value at Mobs.<type> for this entity type.
	 */
	public boolean allowSpawn() {
		if (config.getString("Mobs."+mobType) != null) return true;
		
		return false;
	}
	
	/**
	 * Ranged mobs keep vanilla melee damage, and MobDamage scales their projectiles instead.
	 */
	public boolean isShooter() {
		if (mobDefaultName.equalsIgnoreCase("GHAST") || 
				mobDefaultName.equalsIgnoreCase("SKELETON") ||
				mobDefaultName.equalsIgnoreCase("BLAZE")) {
			return true;
		}
		return false;
	}
	
	public void setisBoss() {
		// Rolls 1 to 100 against Boss_Chance as a percent: 0 never makes a boss and 100 always
		// does.
		int random = rand.nextInt(100) + 1;
		int chance = config.getInt("Boss_Chance");
		if (random <= chance) isBoss = true;
		else isBoss = false;
	}
	
	public void setDefaultName() {
		mobDefaultName = entity.getName();
	}
	
	public void setCustomMobName() {
		String name = mobDefaultName.replace("_", " ");
		mobCustomName = "Level " + mobLevel + " " + name;
	}
	
	public void setMobType() {
		mobType = entity.getType().toString();
	}
	
	public void setHealthMultiplier() {
		healthMultiplier = config.getInt("Mobs."+mobType+".Level_Multiplier"+".Health");
	}
	
	public void setDamageMultiplier() {
		damageMultiplier = config.getInt("Mobs."+mobType+".Level_Multiplier"+".Damage");
	}
	
	public void setPotionEffectChance() {
		effectChance = config.getInt("Mobs."+mobType+".Effects"+".Chance");
	}
	
	public void setPotionEffect() {
		allPotionEffect = new ArrayList<>();
		List<String> potionName = config.getStringList("Mobs."+mobType+".Effects"+".Type");
		for (String effect : potionName) {
			// Effect names are upper-cased before lookup, and each effect lasts Integer.MAX_VALUE
			// ticks at amplifier 0.
			PotionEffect potionEffect = new PotionEffect(PotionEffectType.getByName(effect.toUpperCase()), Integer.MAX_VALUE, 0);
			allPotionEffect.add(potionEffect);
		}
	}
	
	/**
	 * Picks between 1 and list-size effects, drawn with replacement, so duplicates can occur. Each
	 * pick rolls 1 to 100, and the first roll above the configured chance ends all remaining
	 * picks. Invisibility is kept only above level 10.
	 */
	public void setRandomPotionEffect() {
		randomPotionEffect = new ArrayList<>();
		if (allPotionEffect.isEmpty()) return;
		
		int potionSize = rand.nextInt(allPotionEffect.size())+1;
		
		for (int i = 0; i < potionSize; i++) {
			int randomIndex = rand.nextInt(allPotionEffect.size());
			PotionEffect potionEffect = allPotionEffect.get(randomIndex);
			int chance = rand.nextInt(100) + 1;
			
			if (chance > effectChance) return;
			
			if (potionEffect.getType() == PotionEffectType.INVISIBILITY) {
				if (mobLevel > 10) {
					randomPotionEffect.add(potionEffect);
				}
			} else {
				randomPotionEffect.add(potionEffect);			
			}
		}
	}
	
	public void setSpawnWorld() {
		// Holds the text of the World's toString, not its name.
		spawnWorld = entity.getWorld().toString();
	}
	
	public void setMobLocation() {
		mobSpawnLocation = entity.getLocation();
	}
	
	public void setWorldSpawnLocation() {
		mobWorldSpawnLocation = entity.getWorld().getSpawnLocation();
	}
	
	public void setMobLevel() {
		// The level is the distance from world spawn divided by 200 blocks (100 for bosses),
		// truncated and capped at 200, so 1,250 blocks gives 6, or 12 for a boss.
		double distance = mobSpawnLocation.distance(mobWorldSpawnLocation);
		int level;
		
		if (isBoss) level = (int) (distance / 100);
		else level = (int) (distance / 200);
		
		if (level > 200) {
			level = 200;
		}
		
		PersistentDataContainer data = entity.getPersistentDataContainer();
		
		// If Mob already have Level, return;
		if (data.has(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER)) return;
		
		// mobLevel is assigned only here, so a mob that already had a level leaves the field at
		// its prior value, which is 0 on a new factory.
		data.set(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER, level);
		mobLevel = level;
	}
	
	public void setMobHealth() {
		// A flat 20 plus level times the health multiplier, so level 6 with multiplier 5 gives 50.
		mobHealth = mobLevel * healthMultiplier + 20;
	}	
	
	public void setMobDamage() {
		if (isShooter()) return;
		
		// Entities without this attribute give null here; the exception that follows is caught
		// below and leaves mobDamage at 0.
		AttributeInstance attribute = entity.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE);
		
		double newDamage;
		
		try {
			// Adds level times the multiplier to the current base, so base 3, level 6 and
			// multiplier 2 give 15; the new base is also written to the entity here.
			newDamage = mobLevel * damageMultiplier + attribute.getBaseValue();
		} catch (Exception e) {
			return;
		}
		
		attribute.setBaseValue(newDamage);
		mobDamage = newDamage;
	}
	
	public String getCustomMobName() {
		return mobCustomName;
	}
	
	public String getDefaultName() {
		return mobDefaultName;
	}
	
	public Integer getMobLevel() {
		return mobLevel;
	}
	
	public double getMobHealth() {
		return mobHealth;
	}
	
	public double getMobDamage() {
		return mobDamage;
	}
	
	public String getMobType() {
		return mobType;
	}
	
	public Location getMobWorldLocation() {
		return mobWorldSpawnLocation;
	}

	public Location getMobLocation() {
		return mobSpawnLocation;
	}
	
	public List<PotionEffect> getRandomEffect() {
		return randomPotionEffect;
	}
	
	public int getPotionEffectChance() {
		return effectChance;
	}
	
	public String getSpawnWorld() {
		return spawnWorld;
	}
	
	public boolean getIsBoss() {
		return isBoss;
	}
}
