/*
 * Registers the anvil and crafting-table listeners with the given plugin manager, under the given
 * plugin.
 */
package me.velnevik.combatrevamp.crafting.events;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.plugin.PluginManager;

public class CraftingHandler {

	public void registerCraftingEvents(PluginManager pm, CombatRevamp plugin) {
		pm.registerEvents(new AnvilCraft(), plugin);
		pm.registerEvents(new CraftingTableCraft(), plugin);
	}
}
