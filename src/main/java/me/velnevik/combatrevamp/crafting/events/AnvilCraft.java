/*
 * A listener with no event handlers, so registering it handles nothing.
 */
package me.velnevik.combatrevamp.crafting.events;

import org.bukkit.event.Listener;

public class AnvilCraft implements Listener {

}
