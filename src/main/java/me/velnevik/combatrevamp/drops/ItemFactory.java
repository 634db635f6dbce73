/*
 * Makes the enchanted-book drop. It reads a mob's stored level and rolls the configured Scripture
 * chance. It then builds a book holding one random enchantment, set one level past that
 * enchantment's maximum.
 */
package me.velnevik.combatrevamp.drops;

import java.util.Random;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ItemFactory {
	private int mobLevel;
	Random rand = new Random();
	
	public void setPaper(LivingEntity mob) {
		PersistentDataContainer data = mob.getPersistentDataContainer();
		NamespacedKey key = new NamespacedKey(CombatRevamp.getCombatRevamp(), "level");
		
		// If the mob has no level key, mobLevel keeps its previous value, which is 0 on a new
		// factory.
		if (data.has(key, PersistentDataType.INTEGER)) mobLevel = data.get(key, PersistentDataType.INTEGER);
	}
	
	public int getMobLevel() {
		return mobLevel;
	}
	
	public boolean shouldDrop() {
		// The roll runs from 1 to 100, so a setting of 25 drops a quarter of the time, and 0 never
		// drops.
		return rand.nextInt(100) + 1 <= CombatRevamp.getCombatRevamp().getConfig().getInt("Drop_Chance.Scripture");
	}
	
	public ItemStack createPaper() {
		Enchantment[] enchants = Enchantment.values();
		Enchantment enchant = enchants[rand.nextInt(enchants.length)];
		
		ItemStack item = new ItemStack(Material.ENCHANTED_BOOK);
		// The unsafe add lets the level pass the maximum, so a maximum of 5 gives level 6.
		item.addUnsafeEnchantment(enchant, enchant.getMaxLevel() + 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GRAY + "Enchant Scripture");
		item.setItemMeta(meta);
		return item;
	}
}
