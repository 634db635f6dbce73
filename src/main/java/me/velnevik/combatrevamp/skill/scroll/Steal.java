/*
 * Handles the Steal scroll: for every other player within 10 blocks in the caster's world, one
 * random inventory slot is tried, and if it holds an item, one unit of it moves to the caster. The
 * scroll is used up whether or not anything was taken.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class Steal implements Listener {

    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        if(e.getHand() != EquipmentSlot.HAND) return;
        Scroll scroll = new Scroll();
        scroll.useScroll(e);
        if(scroll.getCanUse() == false) return;
        String scrollName = scroll.getScrollName();

        if(scrollName.equalsIgnoreCase("Steal Scroll")){
            Player caster = scroll.getCaster();
            Location casterLocation = scroll.getCasterLocation();
            // Set as soon as anyone is in range, even if every attempt then hits an empty slot, so
            // the final message only means nobody was in range.
            boolean playerExist = false;

            for(Player p: Bukkit.getOnlinePlayers()){
                if(p == caster) continue;
                // distance() cannot compare locations in different worlds
                if(p.getWorld() != casterLocation.getWorld()) continue;

                Location pLoc = p.getLocation();
                double distance = pLoc.distance(casterLocation);

                if(distance <= 10){
                    playerExist = true;

                    ItemStack[] pItem = p.getInventory().getContents();
                    ItemStack steal = null;
                    Random rand = new Random();
                    // Any index of the contents array can be drawn, empty slots included, so each
                    // attempt may fail.
                    int random = rand.nextInt(pItem.length);

                    if(pItem[random] == null || pItem[random].getType() == Material.AIR){
                        caster.sendMessage(ChatColor.RED + "Stealing from " + ChatColor.DARK_PURPLE + p.getName()
                                + ChatColor.RED + " has Failed!");

                        continue;
                    }

                    // From a stack of 5 the target keeps 4 and the caster gets a clone with amount
                    // 1; a single item is cloned and its slot set to air.
                    if(pItem[random].getAmount() != 1){
                        pItem[random].setAmount(pItem[random].getAmount() - 1);
                        steal = pItem[random].clone();
                        steal.setAmount(1);
                    }else{
                        steal = pItem[random].clone();
                        pItem[random].setType(Material.AIR);
                    }
                    // Whatever does not fit in the caster's inventory is dropped at the caster's
                    // feet.
                    caster.getInventory().addItem(steal).values().forEach(left -> caster.getWorld().dropItem(caster.getLocation(), left));

                    caster.sendMessage(ChatColor.RED + "You stole " + ChatColor.GOLD + steal.getType() + ChatColor.RED + " from " +
                            p.getName());
                    p.sendMessage(ChatColor.RED + "SOMEONE STOLE FROM YOU!!!");

                    // The changed array is written back so the target's inventory shows the taken
                    // unit.
                    p.getInventory().setContents(pItem);
                }
            }

            if(playerExist == false){
                caster.sendMessage(ChatColor.RED + "No player Found 10 blocks away from you!");
            }

            scroll.removeOneItem();

        }

    }
}
