/*
 * Registers one listener for each of the six scroll types; each receives every player interaction
 * and checks the held scroll's name itself, so only the matching listener acts.
 */
package me.velnevik.combatrevamp.skill;

import me.velnevik.combatrevamp.CombatRevamp;
import me.velnevik.combatrevamp.skill.scroll.AllForOne;
import me.velnevik.combatrevamp.skill.scroll.AngelsBreath;
import me.velnevik.combatrevamp.skill.scroll.Clairevoyance;
import me.velnevik.combatrevamp.skill.scroll.OneForAll;
import me.velnevik.combatrevamp.skill.scroll.Steal;
import me.velnevik.combatrevamp.skill.scroll.Teleport;

import org.bukkit.plugin.PluginManager;

public class ScrollHandler {

    /**
     * Call once: every call registers new listener instances, so a second call would make each
     * scroll fire twice.
     */
    public void registerScrollEvents(PluginManager pm, CombatRevamp plugin){
        pm.registerEvents(new Teleport(), plugin);
        pm.registerEvents(new Clairevoyance(), plugin);
        pm.registerEvents(new AngelsBreath(), plugin);
        pm.registerEvents(new AllForOne(), plugin);
        pm.registerEvents(new OneForAll(), plugin);
        pm.registerEvents(new Steal(), plugin);
    }
}
