/*
 * Checks whether one interaction is a scroll use and keeps what the listeners need afterwards. A
 * listener makes a new Scroll per event, calls useScroll, reads canUse, and only then reads the
 * name, caster and location and calls removeOneItem.
 */
package me.velnevik.combatrevamp.skill.scroll;

import me.velnevik.combatrevamp.CombatRevamp;
import me.velnevik.combatrevamp.drops.ScrollFactory;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Scroll {

    private Player caster;
    private ItemStack item;
    private String scrollName;
    private String casterName;
    private Location casterLocation;
    /**
     * Stays false unless every check in useScroll passes; nothing resets it, so each event needs a
     * fresh Scroll.
     */
    private boolean canUse;

    public void useScroll(PlayerInteractEvent e){
        // Caster and name are set before any check, so they are filled even when canUse stays
        // false.
        caster = e.getPlayer();
        casterName = caster.getName();

        if(e.hasItem() == false) return;

        item = e.getItem();
        if(item.getType() != Material.PAPER) return;
        // Only paper with lore counts, and its colour-stripped display name must be in
        // ScrollFactory's effect list.
        if(item.getItemMeta().getLore() == null) return;

        scrollName = ChatColor.stripColor(e.getItem().getItemMeta().getDisplayName());
        ScrollFactory scroll = new ScrollFactory();
        scroll.addScrollEffect();
        if(scroll.getScrollEffect().contains(scrollName) == false) return;

        // A left click passes the other checks but leaves canUse false.
        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
            casterLocation = caster.getLocation();
            canUse = true;
        }

    }

    public void removeOneItem(){
        // Runs on the next server tick: a stack of 3 becomes 2, while a last single item is
        // removed from the caster's inventory.
        new BukkitRunnable() {
            @Override
            public void run() {
                if(item.getAmount() == 1){
                    caster.getInventory().remove(item);
                }else{
                    item.setAmount(item.getAmount() - 1);
                }
            }
        }.runTask(CombatRevamp.getCombatRevamp());
    }

    public String getScrollName(){
        return scrollName;
    }

    public Player getCaster(){
        return caster;
    }

    public String getCasterName(){
        return casterName;
    }

    public Location getCasterLocation(){
        return casterLocation;
    }

    public boolean getCanUse(){
        return canUse;
    }

    public ItemStack getItem(){
        return item;
    }
}
