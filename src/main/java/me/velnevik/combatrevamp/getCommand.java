/*
 * Handles the "combat" command, which hands out items. Only ops get past the first check, and only
 * player senders receive anything. With two arguments, "book" builds an enchanted book, matching
 * the name against the normal-enchant, custom-enchant and skill lists in that order. "scroll" maps
 * a fixed keyword to a scroll name, and ScrollFactory builds lore from it for a stack of 64 paper.
 * Other argument counts only print usage or an error.
 */
package me.velnevik.combatrevamp;

import java.util.ArrayList;
import java.util.List;

import me.velnevik.combatrevamp.drops.Enchantments;
import me.velnevik.combatrevamp.drops.ScrollFactory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class getCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Returning false here makes Bukkit also send the command's usage text.
		if(!sender.isOp()) {
			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
			return false;
		}
		
		ScrollFactory sc = new ScrollFactory();
		Enchantments enchant = new Enchantments();
		// Console senders pass the op check but fall through to return true with no output.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 0) {
				player.sendMessage("To get a please do:");
				player.sendMessage("/combatrevamp book <EnchantName/SkillName>");
				player.sendMessage(ChatColor.GREEN + "/combatrevamp book lightning_strike");
				player.sendMessage(" ");
				player.sendMessage("To get a scroll do:");
				player.sendMessage("/combatrevamp scroll <SkillName>");
				player.sendMessage(ChatColor.GREEN + "/combatrevamp scroll magnetic");
			}
			
			// Three or more arguments match none of the branches below, so nothing happens.
			if(args.length > 0) {
				
				if(args.length == 1) {
					player.sendMessage(ChatColor.RED + "Incomplete Command!");
				}
				
				if(args.length == 2) {
					
					// args[1] holds the enchant, skill or scroll keyword alike.
					String enchantName = args[1];
					if(args[0].equalsIgnoreCase("book")) {
						// All three lists are filled before any lookup.
						enchant.setNormalEnchants();
						enchant.setCustomEnchants();
						enchant.setSkills();
					
						ItemStack item = new ItemStack(Material.ENCHANTED_BOOK);
						ItemMeta meta;
						// The lookup key is upper-cased with underscores turned into spaces, so
						// "fire_aspect" becomes "FIRE ASPECT". List entries must use that form,
						// and the first list that matches wins.
						if(enchant.getNormalEnchant().contains(enchantName.toUpperCase().replace("_", " "))) {
							// The vanilla key uses the raw lowercased argument with underscores
							// kept, so "fire_aspect" becomes minecraft:fire_aspect.
							int max = Enchantment.getByKey(NamespacedKey.minecraft(enchantName.toLowerCase())).getMaxLevel();
							// The unsafe add allows one level past the vanilla maximum, so
							// Sharpness (max 5) is given at level 6.
							item.addUnsafeEnchantment(Enchantment.getByKey(NamespacedKey.minecraft(enchantName.toLowerCase())), max + 1);
							meta = item.getItemMeta();
							meta.setDisplayName(ChatColor.GRAY + "Enchant Scripture");
							item.setItemMeta(meta);
							player.getInventory().addItem(item);
						}
						else if(enchant.getCustomEnchant().contains(enchantName.toUpperCase().replace("_", " "))) {
							// Custom-enchant and skill books carry no real enchantment. Their
							// identity is the aqua lore line holding the normalized name, framed
							// by blank lines.
							meta = item.getItemMeta();
							meta.setDisplayName(ChatColor.GOLD + "Forbidden Scripture");
							
							List<String> lore = new ArrayList<String>();
							lore.add(" ");
							lore.add(ChatColor.AQUA + enchantName.toUpperCase().replace("_", " "));
							lore.add(" ");
							meta.setLore(lore);
							meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							
							item.setItemMeta(meta);
							player.getInventory().addItem(item);
						}
						else if(enchant.getSkills().contains(enchantName.toUpperCase().replace("_", " "))) {
							meta = item.getItemMeta();
							// A skill book differs from a custom-enchant book only in its dark red
							// display name.
							meta.setDisplayName(ChatColor.DARK_RED + "Forgotten Scripture");
							
							List<String> lore = new ArrayList<String>();
							lore.add(" ");
							lore.add(ChatColor.AQUA + enchantName.toUpperCase().replace("_", " "));
							lore.add(" ");
							meta.setLore(lore);
							meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							
							item.setItemMeta(meta);
							player.getInventory().addItem(item);
						}
					}
					else if(args[0].equalsIgnoreCase("scroll")) {
						
						// The stack is built before the keyword is checked, but it is only given
						// if a scroll matches.
						ItemStack item = new ItemStack(Material.PAPER, 64);
						
						boolean scrollFound = false;
						// Keywords are compared case-insensitively, and each one sets a display
						// name on the factory.
						if(enchantName.equalsIgnoreCase("teleport")) {
							sc.setCustomname("Teleport Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("angels")) {
							sc.setCustomname("Angel's Breath Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("accompany")) {
							sc.setCustomname("Accompany Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("magnetic")) {
							sc.setCustomname("Magnetic Force Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("all")) {
							sc.setCustomname("All For One Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("one")) {
							sc.setCustomname("One For All Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("steal")) {
							sc.setCustomname("Steal Scroll");
							scrollFound = true;
						}
						else if(enchantName.equalsIgnoreCase("clairevoyance")) {
							sc.setCustomname("Clairevoyance Scroll");
							scrollFound = true;
						}
						
						// The factory gets its name first, then setItem and addLore run. The name
						// and lore it returns are then set on the paper's meta.
						if(scrollFound) {
							sc.setItem();
							sc.addLore();
							
							item.addUnsafeEnchantment(Enchantment.DURABILITY, 0);
							ItemMeta meta = item.getItemMeta();
							meta.setDisplayName(ChatColor.GOLD + sc.getScrollName());
							meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
							meta.setLore(sc.getLore());
							
							item.setItemMeta(meta);
							player.getInventory().addItem(item);
						}
					}
					
				}
			}
			
		}
		
		
		// Every path past the op check returns true, including unknown names, so no usage text is
		// shown for them.
		return true;
	}

}
