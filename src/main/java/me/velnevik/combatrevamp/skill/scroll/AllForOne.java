/*
 * Handles the All For One scroll: on a valid main-hand right click with it, the caster alone
 * receives every effect in the shared potion list, then one scroll is used up.
 */
package me.velnevik.combatrevamp.skill.scroll;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class AllForOne implements Listener {

    AllPotionEffect potionEffect = new AllPotionEffect();

    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        // Interact events also fire for the off hand, so accepting only the main hand keeps one
        // click from being handled twice.
        if(e.getHand() != EquipmentSlot.HAND) return;
        Scroll scroll = new Scroll();
        scroll.useScroll(e);
        if(scroll.getCanUse() == false) return;

        String scrollName = scroll.getScrollName();
        Player player = scroll.getCaster();

        if(scrollName.equalsIgnoreCase("All For One Scroll")){
            player.addPotionEffects(potionEffect.getPotionList());
            player.sendMessage(ChatColor.GREEN  +"You use the All for One Scroll");

            scroll.removeOneItem();
        }

    }
}
