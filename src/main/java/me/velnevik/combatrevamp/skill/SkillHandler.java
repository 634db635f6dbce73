package me.velnevik.combatrevamp.skill;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.plugin.PluginManager;

/**
 * Has no fields, so any instance serves as well as another.
 */
public class SkillHandler {

    // No skill has a listener yet, so there is none to register.
    public void registerSkillEvents(PluginManager pm, CombatRevamp plugin){
    }
}
