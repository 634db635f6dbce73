/*
 * A listener class with no event handlers, so it reacts to nothing.
 */
package me.velnevik.combatrevamp.achievement;

import org.bukkit.event.Listener;

public class AchievementEvent implements Listener {

}
