/*
 * Checks mob levelling on the test server: spawns, launches, damage and deaths are fed to the
 * plug-in's listeners, and levels, names, attributes, effects, experience and drops are read back.
 * Each test starts the plug-in with config overrides given to start() as path and value pairs,
 * pinning random chances at 0 or 100 so every outcome is fixed. Mobs are placed by distance along
 * x. The numbers show the rule in use: a zombie 1000 blocks out is level 5, one at 2000 is level
 * 10, and 20 when Boss_Chance is 100.
 */
package me.velnevik.combatrevamp.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.velnevik.combatrevamp.CombatRevamp;
import me.velnevik.combatrevamp.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class MobTest extends ServerTest {
	
	/**
	 * Spawns at the given x with y 64 and z 0, so distance is how far along x the mob stands.
	 */
	private LivingEntity spawn(EntityType type, World in, double distance) {
		return server.spawn(type, new Location(in, distance, 64, 0));
	}
	
	/**
	 * Reads the level the plug-in stores in the mob's persistent data under its own namespace and
	 * the key "level"; null means the mob was never levelled.
	 */
	private Integer level(LivingEntity mob) {
		return mob.getPersistentDataContainer().get(new NamespacedKey(CombatRevamp.getCombatRevamp(), "level"), PersistentDataType.INTEGER);
	}
	
	@Test
	void farMobSpawnsLevelled() throws Exception {
		start("Boss_Chance", 0, "Mobs.ZOMBIE.Effects.Chance", 100);
		LivingEntity zombie = spawn(EntityType.ZOMBIE, world, 2000);
		
		assertEquals(10, level(zombie));
		assertEquals(ChatColor.RED + "Level 10 Zombie", zombie.getCustomName());
		// Mobs on the test server start at 20 max health and 2 attack damage, so level 10 raises
		// them to 40 and 12, and current health is filled to the new maximum.
		assertEquals(40, zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
		assertEquals(40, zombie.getHealth());
		assertEquals(12, zombie.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue());
		assertEquals(0.1, zombie.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());
		assertFalse(zombie.getActivePotionEffects().isEmpty());
		List<PotionEffectType> allowed = List.of(PotionEffectType.SPEED, PotionEffectType.INCREASE_DAMAGE, PotionEffectType.DAMAGE_RESISTANCE);
		assertTrue(zombie.getActivePotionEffects().stream().allMatch(effect -> allowed.contains(effect.getType())));
	}
	
	@Test
	void spawnRules() throws Exception {
		start("Boss_Chance", 100, "Mobs.SKELETON.Effects.Chance", 0);
		// The same zombie as in farMobSpawnsLevelled, now certain to be a boss, comes out at level
		// 20 instead of 10.
		assertEquals(20, level(spawn(EntityType.ZOMBIE, world, 2000)));
		
		LivingEntity skeleton = spawn(EntityType.SKELETON, world, 2000);
		// The skeleton keeps the base attack damage of 2 and, with its effects chance at 0, gets
		// no effects.
		assertEquals(2, skeleton.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getBaseValue());
		assertTrue(skeleton.getActivePotionEffects().isEmpty());
		
		LivingEntity unlisted = spawn(EntityType.WITCH, world, 2000);
		// The witch gets a level but no name, and its max health stays at the base 20.
		assertEquals(20, level(unlisted));
		assertNull(unlisted.getCustomName());
		assertEquals(20, unlisted.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
		
		World dungeons = server.addWorld("Dungeons");
		// Passive, water, ambient and villager mobs, and any mob in the world named Dungeons, get
		// neither level nor name.
		for (LivingEntity left : List.of(spawn(EntityType.COW, world, 2000), spawn(EntityType.SQUID, world, 2000),
				spawn(EntityType.BAT, world, 2000), spawn(EntityType.VILLAGER, world, 2000), spawn(EntityType.ZOMBIE, dungeons, 2000))) {
			assertNull(level(left));
			assertNull(left.getCustomName());
		}
	}
	
	@Test
	void rangedDamageGrowsWithShooterLevel() throws Exception {
		start("Boss_Chance", 0);
		// All three shooters stand 2000 blocks out, yet with the same 5 raw damage and 5 armor the
		// ghast's fireball ends at 20 against 12 for the blaze and skeleton shots.
		Projectile ghastBall = server.launch(EntityType.FIREBALL, spawn(EntityType.GHAST, world, 2000));
		Projectile blazeBall = server.launch(EntityType.FIREBALL, spawn(EntityType.BLAZE, world, 2000));
		Projectile skeletonArrow = server.launch(EntityType.ARROW, spawn(EntityType.SKELETON, world, 2000));
		// A player's arrow has no shooter level and gives the baseline: 5 raw damage against 5
		// armor ends at 4.
		Projectile playerArrow = server.launch(EntityType.ARROW, player);
		player.getAttribute(Attribute.GENERIC_ARMOR).setBaseValue(5);
		
		// the bonus goes on the raw damage, so armor takes its share of the whole once
		assertEquals(20, server.damage(ghastBall, player, 5).getFinalDamage());
		assertEquals(12, server.damage(blazeBall, player, 5).getFinalDamage());
		assertEquals(12, server.damage(skeletonArrow, player, 5).getFinalDamage());
		assertEquals(4, server.damage(playerArrow, player, 5).getFinalDamage());
	}
	
	@Test
	void witchPotionGrowsWithLevel() throws Exception {
		start("Boss_Chance", 0);
		// A witch 1000 blocks out, level 5 as killRules shows, throws a splash potion holding one
		// custom effect: 200 ticks, that is 10 seconds, at amplifier 2.
		ThrownPotion potion = (ThrownPotion) server.launch(EntityType.SPLASH_POTION, spawn(EntityType.WITCH, world, 1000));
		
		assertEquals(Material.SPLASH_POTION, potion.getItem().getType());
		List<PotionEffect> effects = ((PotionMeta) potion.getItem().getItemMeta()).getCustomEffects();
		assertEquals(1, effects.size());
		assertEquals(200, effects.get(0).getDuration());
		assertEquals(2, effects.get(0).getAmplifier());
		assertTrue(List.of(PotionEffectType.POISON, PotionEffectType.SLOW, PotionEffectType.WEAKNESS, PotionEffectType.BLINDNESS)
				.contains(effects.get(0).getType()));
	}
	
	@Test
	void playerKillGivesExperienceAndDrops() throws Exception {
		start("Boss_Chance", 0, "Drop_Chance.Scroll", 100, "Drop_Chance.Scripture", 100);
		EntityDeathEvent death = server.kill(spawn(EntityType.ZOMBIE, world, 2000), player, DamageCause.ENTITY_ATTACK);
		
		// The base 5 experience from the server gains 2 per level, so this level-10 zombie gives 5
		// + 10 × 2 = 25.
		assertEquals(5 + 10 * 2, death.getDroppedExp());
		assertEquals(2, death.getDrops().size());
		// With both drop chances at 100, the scroll comes first in the drop list and the scripture
		// second.
		ItemStack scroll = death.getDrops().get(0);
		assertEquals(Material.PAPER, scroll.getType());
		assertTrue(scroll.getItemMeta().getDisplayName().startsWith(ChatColor.GOLD.toString()));
		assertTrue(scroll.getItemMeta().getDisplayName().endsWith(" Scroll"));
		assertEquals(3, scroll.getItemMeta().getLore().size());
		ItemStack scripture = death.getDrops().get(1);
		assertEquals(Material.ENCHANTED_BOOK, scripture.getType());
		assertEquals(ChatColor.GRAY + "Enchant Scripture", scripture.getItemMeta().getDisplayName());
		assertEquals(1, scripture.getEnchantments().size());
		scripture.getEnchantments().forEach((enchant, level) -> assertEquals(enchant.getMaxLevel() + 1, level));
	}
	
	@Test
	void killRules() throws Exception {
		start("Boss_Chance", 0, "Drop_Chance.Scroll", 100, "Drop_Chance.Scripture", 100);
		// A fall death, a death with no killer and a witch killed by Steve each keep the server's
		// base 5 experience and drop nothing.
		for (EntityDeathEvent nothing : List.of(server.kill(spawn(EntityType.ZOMBIE, world, 2000), player, DamageCause.FALL),
				server.kill(spawn(EntityType.ZOMBIE, world, 2000), null, DamageCause.ENTITY_ATTACK),
				server.kill(spawn(EntityType.WITCH, world, 2000), player, DamageCause.ENTITY_ATTACK))) {
			assertEquals(5, nothing.getDroppedExp());
			assertTrue(nothing.getDrops().isEmpty());
		}
		
		// A projectile kill still counts: the level-5 zombie gives 5 + 5 × 2 = 15 experience and a
		// scroll, but no scripture even at a chance of 100.
		EntityDeathEvent lowLevel = server.kill(spawn(EntityType.ZOMBIE, world, 1000), player, DamageCause.PROJECTILE);
		assertEquals(5 + 5 * 2, lowLevel.getDroppedExp());
		assertEquals(List.of(Material.PAPER), lowLevel.getDrops().stream().map(ItemStack::getType).toList());
		
		LivingEntity inDungeon = spawn(EntityType.ZOMBIE, server.addWorld("Dungeons"), 2000);
		// The compass passed in as an ordinary drop is removed as well, so deaths in Dungeons drop
		// nothing and keep only the base 5 experience.
		EntityDeathEvent dungeon = server.kill(inDungeon, player, DamageCause.ENTITY_ATTACK, new ItemStack(Material.COMPASS));
		assertTrue(dungeon.getDrops().isEmpty());
		assertEquals(5, dungeon.getDroppedExp());
	}
}
