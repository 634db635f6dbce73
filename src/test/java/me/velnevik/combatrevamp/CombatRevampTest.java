/*
 * Checks the plug-in's startup and its give command on the test server. Each test calls start()
 * with no overrides, so the shipped config is used and the plug-in is enabled before any command
 * runs. Commands go through Server.dispatch as the op player Steve or a non-op guest, and results
 * are read from each player's message list and inventory slots.
 */
package me.velnevik.combatrevamp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server.ServerPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class CombatRevampTest extends ServerTest {
	
	@Test
	void enableSavesConfigAndJoinsCommandAndListeners() throws Exception {
		start();
		
		// Enabling writes the default config into the plug-in's own folder under the temporary
		// plugins directory.
		assertTrue(new File(plugins, "CombatRevamp/config.yml").isFile());
		server.dispatch(player, "combatrevamp");
		assertEquals("To get a please do:", player.messages.get(0));
		// A zombie spawned 2000 blocks out gets a custom name, which shows the spawn listener was
		// registered during enable.
		assertNotNull(server.spawn(EntityType.ZOMBIE, new Location(world, 2000, 64, 0)).getCustomName());
	}
	
	@Test
	void combatHandsOutScripturesAndScrolls() throws Exception {
		start();
		
		server.dispatch(player, "combat book sharpness");
		// Both command names reach the same handler, and each gift lands in the next free slot, so
		// items 0 to 3 follow these four lines in order.
		server.dispatch(player, "combatrevamp book lightning_strike");
		server.dispatch(player, "combat book iron_skin");
		server.dispatch(player, "combat scroll teleport");
		
		ItemStack[] items = player.getInventory().getContents();
		assertEquals(ChatColor.GRAY + "Enchant Scripture", items[0].getItemMeta().getDisplayName());
		Enchantment sharpness = Enchantment.getByKey(NamespacedKey.minecraft("sharpness"));
		// The scripture holds sharpness at one level past the enchantment's own maximum.
		assertEquals(Map.of(sharpness, sharpness.getMaxLevel() + 1), items[0].getEnchantments());
		assertScripture(items[1], ChatColor.GOLD + "Forbidden Scripture", "LIGHTNING STRIKE");
		assertScripture(items[2], ChatColor.DARK_RED + "Forgotten Scripture", "IRON SKIN");
		
		ItemMeta scroll = items[3].getItemMeta();
		assertEquals(Material.PAPER, items[3].getType());
		assertEquals(64, items[3].getAmount());
		assertEquals(ChatColor.GOLD + "Teleport Scroll", scroll.getDisplayName());
		assertEquals(Map.of(Enchantment.DURABILITY, 0), items[3].getEnchantments());
		assertEquals(ChatColor.GRAY + "Takes you to your bed", scroll.getLore().get(1));
	}
	
	private void assertScripture(ItemStack item, String name, String enchant) {
		assertEquals(Material.ENCHANTED_BOOK, item.getType());
		assertEquals(name, item.getItemMeta().getDisplayName());
		assertEquals(List.of(" ", ChatColor.AQUA + enchant, " "), item.getItemMeta().getLore());
	}
	
	@Test
	void combatRefusesAndGivesNothingOnBadCommands() throws Exception {
		start();
		ServerPlayer guest = server.addPlayer("Alex", false, world.getSpawnLocation());
		
		server.dispatch(guest, "combat scroll teleport");
		assertEquals(List.of(ChatColor.RED + "You are not allowed to use this command!"), guest.messages);
		assertNull(guest.getInventory().getItem(0));
		
		server.dispatch(player, "combat book");
		server.dispatch(player, "combat book nothing");
		server.dispatch(player, "combat scroll nothing");
		// Three malformed commands produce only one error message between them and, as the next
		// check shows, no items.
		assertEquals(List.of(ChatColor.RED + "Incomplete Command!"), player.messages);
		assertTrue(Arrays.stream(player.getInventory().getContents()).allMatch(item -> item == null));
	}
}
