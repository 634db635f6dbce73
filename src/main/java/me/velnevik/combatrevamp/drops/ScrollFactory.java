/*
 * Builds scroll drops from a fixed table of eight scroll names and their descriptions.
 * createScroll picks a random name unless setCustomname already set one. It appends a blank line,
 * the description and another blank line to the lore list, then makes a gold-named paper with its
 * enchantment hidden. Name and lore stay on the instance, so a second createScroll reuses the name
 * and adds three more lore lines.
 */
package me.velnevik.combatrevamp.drops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ScrollFactory {
	/**
	 * A LinkedHashMap keeps insertion order, so names come back in the order listed below.
	 */
	private static final Map<String, String> SCROLLS = new LinkedHashMap<>();
	
	static {
		SCROLLS.put("Teleport Scroll", "Takes you to your bed");
		SCROLLS.put("Angel's Breath Scroll", "Heals every player 20 blocks around you");
		SCROLLS.put("Accompany Scroll", "Takes everyone 5 blocks around you to a player");
		SCROLLS.put("Magnetic Force Scroll", "Takes you to a player");
		SCROLLS.put("All For One Scroll", "Gives you every blessing");
		SCROLLS.put("One For All Scroll", "Gives one blessing to every player 20 blocks around you");
		SCROLLS.put("Steal Scroll", "Steals an item from every player 10 blocks around you");
		SCROLLS.put("Clairevoyance Scroll", "Shows you the inventory of a player");
	}
	
	private List<String> scrollEffect = new ArrayList<>();
	private List<String> lore = new ArrayList<>();
	private String scrollName;
	Random rand = new Random();
	
	public void addScrollEffect() {
		scrollEffect.addAll(SCROLLS.keySet());
	}
	
	public List<String> getScrollEffect() {
		return scrollEffect;
	}
	
	public void setCustomname(String name) {
		scrollName = name;
	}
	
	public void setItem() {
		// A name that is already set, by setCustomname or an earlier call, is kept.
		if (scrollName != null) return;
		List<String> names = new ArrayList<>(SCROLLS.keySet());
		scrollName = names.get(rand.nextInt(names.size()));
	}
	
	public String getScrollName() {
		return scrollName;
	}
	
	public void addLore() {
		lore.add(" ");
		// A custom name missing from the table gives null here, so the line reads as the gray code
		// followed by the text null.
		lore.add(ChatColor.GRAY + SCROLLS.get(scrollName));
		lore.add(" ");
	}
	
	public List<String> getLore() {
		return lore;
	}
	
	public boolean shouldDrop() {
		// Uses the same 1 to 100 roll as the Scripture drop, checked against Drop_Chance.Scroll.
		return rand.nextInt(100) + 1 <= CombatRevamp.getCombatRevamp().getConfig().getInt("Drop_Chance.Scroll");
	}
	
	public ItemStack createScroll() {
		setItem();
		addLore();
		
		ItemStack item = new ItemStack(Material.PAPER);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 0);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + scrollName);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
