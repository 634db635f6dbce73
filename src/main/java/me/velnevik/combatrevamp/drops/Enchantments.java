/*
 * Builds three lists of names: the game's enchantments as upper-case display names, plus fixed
 * custom enchantment and skill names. Each set method appends to its list, so a second call
 * duplicates entries. The getters hand back the live lists.
 */
package me.velnevik.combatrevamp.drops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

public class Enchantments {
	private List<String> normalEnchant = new ArrayList<>();
	private List<String> customEnchant = new ArrayList<>();
	private List<String> skills = new ArrayList<>();
	
	public void setNormalEnchants() {
		for (Enchantment enchant : Enchantment.values()) {
			// Only the key part is kept, without the namespace, so a key such as fire_aspect
			// becomes FIRE ASPECT.
			normalEnchant.add(enchant.getKey().getKey().toUpperCase().replace("_", " "));
		}
	}
	
	public void setCustomEnchants() {
		customEnchant.addAll(Arrays.asList("LIGHTNING STRIKE", "LIFE STEAL", "EXPLOSION", "FROST BITE"));
	}
	
	public void setSkills() {
		skills.addAll(Arrays.asList("DASH", "BERSERK", "IRON SKIN", "HEALING AURA"));
	}
	
	public List<String> getNormalEnchant() {
		return normalEnchant;
	}
	
	public List<String> getCustomEnchant() {
		return customEnchant;
	}
	
	public List<String> getSkills() {
		return skills;
	}
}
