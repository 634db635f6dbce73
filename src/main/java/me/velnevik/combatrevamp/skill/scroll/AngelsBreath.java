/*
 * Handles the Angel's Breath scroll: a use outside the cooldown restores every player within 20
 * blocks of the caster, the caster included, to base max health, then starts an eight-second
 * cooldown for that caster.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class AngelsBreath implements Listener {

    /**
     * Maps each caster to the time in milliseconds when their cooldown ends; each use overwrites
     * the entry.
     */
    private HashMap<Player, Long> coolDown = new HashMap<Player, Long>();


    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        if(e.getHand() != EquipmentSlot.HAND) return;
        Scroll scroll = new Scroll();
        scroll.useScroll(e);
        if(scroll.getCanUse() == false) return;

        String scrollName = scroll.getScrollName();
        Player player = scroll.getCaster();

        if(scrollName.equalsIgnoreCase("Angel's Breath Scroll")){
            if(coolDown.containsKey(player)){
                // Integer division rounds down, so 7500 ms left gives 7 and blocks the use, while
                // 900 ms left gives 0 and lets it through.
                long timeLeft = ( (coolDown.get(player) - System.currentTimeMillis()) / 1000);
                if(timeLeft >= 1){
                    player.sendMessage(ChatColor.RED + "Scroll is in cooldown, time left: " + ChatColor.AQUA + timeLeft);
                    return;
                }
            }
            // The removal is only scheduled here; removeOneItem takes the scroll on the next tick,
            // after the healing below.
            scroll.removeOneItem();
            healAllPlayerinRadius(player);

            coolDown.put(player, System.currentTimeMillis() + (1000 * 8));

        }

    }

    public void healAllPlayerinRadius(Player caster){
        Location casterLoc = caster.getLocation();

        for(Player player: Bukkit.getOnlinePlayers()){
            World world = player.getWorld();

            // Other worlds are skipped before measuring because Location.distance rejects
            // locations in different worlds.
            if(world != caster.getWorld()) continue;

            Location playerLoc = player.getLocation();
            double distance = casterLoc.distance(playerLoc);

            if(distance <= 20){
                // The attribute's base value is used, so modifiers that raise max health are not
                // counted.
                double maxHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
                player.setHealth(maxHealth);
                player.sendMessage(ChatColor.AQUA + caster.getName() + ChatColor.GREEN + " used a healing scroll");
            }

        }
    }
}
