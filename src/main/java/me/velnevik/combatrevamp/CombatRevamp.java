/*
 * Plugin entry point. On enable it saves the default config if none exists and stores itself in a
 * static field for global lookup. It then has four handler objects register their listeners,
 * registers an achievement listener directly, and binds the "combat" command to getCommand.
 */
package me.velnevik.combatrevamp;

import me.velnevik.combatrevamp.achievement.AchievementEvent;
import me.velnevik.combatrevamp.crafting.events.CraftingHandler;
import me.velnevik.combatrevamp.mobs.MobEventHandler;
import me.velnevik.combatrevamp.skill.ScrollHandler;
import me.velnevik.combatrevamp.skill.SkillHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatRevamp extends JavaPlugin {
	
	private static CombatRevamp instance;
	
	private PluginManager pm = Bukkit.getPluginManager();
	
	/**
	 * These handlers are built when the plugin object is constructed, but their listeners are only
	 * registered in onEnable.
	 */
	private SkillHandler skillHandler = new SkillHandler();
	private ScrollHandler scrollHandler = new ScrollHandler();
	private MobEventHandler mobEvent = new MobEventHandler();
	private CraftingHandler craftEvent = new CraftingHandler();
	
	public void onEnable() {
		
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		
		// getCombatRevamp returns null until this assignment has run.
		instance = this;
		
		skillHandler.registerSkillEvents(pm, this);
		scrollHandler.registerScrollEvents(pm, this);
		mobEvent.registerMobEvent(pm, this);
		craftEvent.registerCraftingEvents(pm, this);
		
		pm.registerEvents(new AchievementEvent(), this);
		
		getCommand("combat").setExecutor(new getCommand());
	}
	
	public static CombatRevamp getCombatRevamp() {
		return instance;
	}


}
