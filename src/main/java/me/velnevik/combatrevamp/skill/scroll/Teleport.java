/*
 * Runs three teleport scrolls. Teleport Scroll sends the caster to their bed spawn after a
 * countdown; Accompany and Magnetic Force open a compass menu of the other online players, and a
 * click there starts a countdown that moves either everyone near the caster or the caster alone to
 * that player. The name list blocks a second countdown while one runs, and the menu map ties each
 * caster to the menu they opened.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.velnevik.combatrevamp.CombatRevamp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Teleport implements Listener {

    /**
     * Names of players with a running countdown, added when it starts and removed when it
     * teleports.
     */
    private List<String> playerTP = new ArrayList<>();
    /**
     * Each caster's open compass menu, removed once a compass in it is clicked.
     */
    private Map<String, Inventory> tpMenus = new HashMap<>();

    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        if(e.getHand() != EquipmentSlot.HAND) return;
        Scroll scroll = new Scroll();
        scroll.useScroll(e);

        if(scroll.getCanUse() == false) return;

        Player caster = scroll.getCaster();
        String casterName = scroll.getCasterName();
        String scrollName = scroll.getScrollName();
        if(!scrollName.equalsIgnoreCase("Teleport Scroll") && !scrollName.equalsIgnoreCase("Accompany Scroll")
                && !scrollName.equalsIgnoreCase("Magnetic Force Scroll")) return;

        // Scrolls are refused in a world named Dungeons before any is used up.
        if(caster.getWorld().getName().equalsIgnoreCase("Dungeons")){
            caster.sendMessage(ChatColor.RED + "You can't use this inside a dungeon!!");
            return;
        }

        // Only a running countdown blocks use; an open compass menu does not put the caster in
        // this list.
        if(playerTP.contains(casterName)){
            caster.sendMessage(ChatColor.RED + "You are already teleporting!!");
            return;
        }

        if(scrollName.equalsIgnoreCase("Teleport Scroll")) {
            useTeleportScroll(caster);
            // The scroll is used up even when useTeleportScroll stops early for a missing bed.
            scroll.removeOneItem();
        }

        if(scrollName.equalsIgnoreCase("Accompany Scroll")) {
            useOtherTPScroll(caster, "Accompany Scroll");
            // For the menu scrolls, the scroll is used up when the menu opens, before a target is
            // chosen.
            scroll.removeOneItem();
        }

        if(scrollName.equalsIgnoreCase("Magnetic Force Scroll")) {
            useOtherTPScroll(caster, "Magnetic Force Scroll");
            scroll.removeOneItem();
        }

    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e){
        String invName = e.getView().getTitle();


        if(invName.equalsIgnoreCase("Accompany Scroll") || invName.equalsIgnoreCase("Magnetic Force Scroll")){
            Player caster = (Player) e.getWhoClicked();
            String casterName = caster.getName();
            Inventory menu = tpMenus.get(casterName);
            // Only the menu this caster opened counts, not any inventory that shares its title.
            if(menu == null || !menu.equals(e.getView().getTopInventory())) return;
            e.setCancelled(true);
            if(e.getCurrentItem() == null || !menu.equals(e.getClickedInventory())) return;
            tpMenus.remove(casterName);
            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            // Reverses the display name built in useOtherTPScroll: stripping colour and the suffix
            // leaves the player name.
            String playerName = ChatColor.stripColor(name).replace("'s Location", "");
            Location playerLocation = null;
            boolean playerExist = false;

            for(Player p: Bukkit.getOnlinePlayers()){
                if(p.getName().equalsIgnoreCase(playerName) ){
                    // The destination is fixed at click time, so the target moving during the
                    // countdown does not change it.
                    playerLocation = p.getLocation();
                    playerExist = true;
                }
            }

            caster.closeInventory();

            if(playerExist){

                Location finalTPLoc = playerLocation;
                // Also fixed at click time; Accompany later checks everyone's current position
                // against this spot.
                Location casterLocation = caster.getLocation();

                playerTP.add(casterName);
                // Starts after 5 ticks and repeats every 20: the runs with counter 5, 4, 3 and 2
                // print a number, and the run at 1 teleports, 85 ticks after the click.
                new BukkitRunnable(){
                    int counter = 5;
                    @Override
                    public void run() {
                        if(counter <= 1){
                            if(invName.equalsIgnoreCase("Accompany Scroll")){
                                for(Player p: Bukkit.getOnlinePlayers()){
                                    // distance() cannot compare locations in different worlds
                                    if(p.getWorld() != casterLocation.getWorld()) continue;

                                    Location pLoc = p.getLocation();

                                    double distance = pLoc.distance(casterLocation);

                                    // Anyone within 5 blocks of that spot goes, the caster too if
                                    // still there.
                                    if(distance <= 5){
                                        p.teleport(finalTPLoc);
                                        p.sendMessage(ChatColor.GOLD + casterName + ChatColor.GREEN + " used the accompany scroll!");
                                    }
                                }
                            }else if(invName.equalsIgnoreCase("Magnetic Force Scroll")){
                                caster.teleport(finalTPLoc);
                                caster.sendMessage(ChatColor.GOLD + "You use Magnetic Force Scroll");
                            }

                            playerTP.remove(casterName);
                            cancel();
                            return;
                        }

                        if(counter == 5){
                            caster.sendMessage(ChatColor.AQUA + "Teleporting in");
                        }

                        caster.sendMessage(ChatColor.RED + ""+ counter);
                        counter--;
                    }
                }.runTaskTimer(CombatRevamp.getCombatRevamp(),5,20);
            }
        }

    }

    public void useTeleportScroll(Player player){
        String playerName = player.getName();
        // With no bed spawn there is no countdown and no entry in playerTP.
        if(player.getBedSpawnLocation() == null) {
            player.sendMessage(ChatColor.RED + "Teleporting failed! Can't find bed location");
            return;
        }

        // The bed location is fixed when the scroll is used.
        Location loc = player.getBedSpawnLocation();
        playerTP.add(playerName);
        // Starts after 1 tick and repeats every 20: counter 5 down to 1 prints five numbers, and
        // the run at 0 teleports, 101 ticks after use.
        new BukkitRunnable(){
            int counter = 5;
            @Override
            public void run() {
                if(counter < 1){
                    player.teleport(loc);
                    playerTP.remove(playerName);
                    cancel();
                    return;
                }

                if(counter == 5){
                    player.sendMessage(ChatColor.GOLD + "Teleporting in");
                }

                player.sendMessage(ChatColor.RED + ""+ counter);
                counter--;
            }
        }.runTaskTimer(CombatRevamp.getCombatRevamp(),1,20);
    }

    public void useOtherTPScroll(Player player, String scrollName){
        Inventory inv = null;
        // The menu title is the scroll name, which onInvClick uses to pick the teleport mode.
        if(scrollName.equalsIgnoreCase("Accompany Scroll")){
            inv = Bukkit.createInventory(null, 54, "Accompany Scroll");
        }
        if(scrollName.equalsIgnoreCase("Magnetic Force Scroll")){
            inv = Bukkit.createInventory(null, 54, "Magnetic Force Scroll");
        }

        if(inv == null ) return;

        for(Player p: Bukkit.getOnlinePlayers()){
            if(p == player) continue;

            String pName = p.getName();

            ItemStack compass = new ItemStack(Material.COMPASS);
            ItemMeta meta = compass.getItemMeta();
            // onInvClick strips this name format back to the player name.
            meta.setDisplayName(ChatColor.GOLD + pName + "'s Location");
            List<String> lore = meta.getLore();
            if(lore == null) lore = new ArrayList<>();
            lore.add(" ");
            lore.add(ChatColor.GRAY + "Teleport to this location");
            meta.setLore(lore);
            compass.setItemMeta(meta);

            inv.addItem(compass);
        }

        player.openInventory(inv);
        // Stored under the caster's name so onInvClick can match clicks to this exact menu.
        tpMenus.put(player.getName(), inv);
    }

}
