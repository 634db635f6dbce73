/*
 * Handles the One For All scroll: one effect is picked at random from the shared potion list and
 * given to every player within 20 blocks of the caster in the same world, the caster included,
 * then one scroll is used up.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.potion.PotionEffect;

public class OneForAll implements Listener {

    AllPotionEffect potionEffect = new AllPotionEffect();

    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        if(e.getHand() != EquipmentSlot.HAND) return;
        Scroll scroll = new Scroll();
        scroll.useScroll(e);
        if(scroll.getCanUse() == false) return;
        String scrollName = scroll.getScrollName();
        String casterName = scroll.getCasterName();

        if(scrollName.equalsIgnoreCase("One For All Scroll")){
            Random rand = new Random();
            // nextInt needs a positive bound, so the potion list must not be empty; with n effects
            // each index from 0 to n-1 is equally likely.
            int randomIndex = rand.nextInt(potionEffect.getPotionList().size());

            PotionEffect effect =  potionEffect.getPotionList().get(randomIndex);

            Location casterLocation = scroll.getCasterLocation();
            for(Player p: Bukkit.getOnlinePlayers()){
                // distance() cannot compare locations in different worlds
                if(p.getWorld() != casterLocation.getWorld()) continue;

                Location pLoc = p.getLocation();

                // Distance is measured to the caster's position captured when the scroll was
                // validated.
                double distance = pLoc.distance(casterLocation);

                if(distance <= 20){
                    p.addPotionEffect(effect);
                    p.sendMessage(ChatColor.GOLD + casterName + ChatColor.GREEN + " used the One For All scroll!");
                }
            }

            scroll.removeOneItem();
        }

    }
}
