/*
 * Registers the three mob listeners (damage scaling, death drops, spawn levelling) with the plugin
 * manager under the given plugin.
 */
package me.velnevik.combatrevamp.mobs;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.plugin.PluginManager;

public class MobEventHandler {	
	
	public void registerMobEvent(PluginManager pm, CombatRevamp plugin) {
		pm.registerEvents(new MobDamage(), plugin);
		pm.registerEvents(new MobDeathEvent(), plugin);
		pm.registerEvents(new MobSpawn(), plugin);
	}
}
