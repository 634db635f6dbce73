/*
 * Runs the Clairevoyance scroll in two steps: using it opens a chest menu of heads for the other
 * online players, and clicking a head opens that player's inventory for viewing. The list marks
 * players whose inventory clicks are cancelled, the map ties each caster to the exact menu they
 * opened, and the close handler clears both.
 */
package me.velnevik.combatrevamp.skill.scroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Clairevoyance implements Listener {

    /**
     * Every inventory click by a player in this list is cancelled, which makes the viewed
     * inventory read-only.
     */
    private List<Player> playerUsingClairevoyance = new ArrayList<>();
    private Map<Player, Inventory> clairevoyanceMenus = new HashMap<>();

    @EventHandler
    public void useScroll(PlayerInteractEvent e){
        if(e.getHand() != EquipmentSlot.HAND) return;

        Scroll scroll = new Scroll();
        scroll.useScroll(e);
        if(scroll.getCanUse() == false) return;

        String scrollName = scroll.getScrollName();
        Player player = scroll.getCaster();

        if(scrollName.equalsIgnoreCase("Clairevoyance Scroll")){

            // Fifty-four slots make a six-row chest; heads are added one after another, so only
            // the first 54 other players fit.
            Inventory inv = Bukkit.createInventory(null, 54, "Clairevoyance Scroll");

            for(Player p: Bukkit.getOnlinePlayers()){
                if(p == player) continue;

                String pname = p.getName();

                ItemStack head = new ItemStack(Material.PLAYER_HEAD);
                ItemMeta meta = head.getItemMeta();
                meta.setDisplayName(ChatColor.GOLD + pname);
                head.setItemMeta(meta);

                inv.addItem(head);
            }

            player.openInventory(inv);
            scroll.removeOneItem();
            playerUsingClairevoyance.add(player);
            clairevoyanceMenus.put(player, inv);
        }

    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();
        if(playerUsingClairevoyance.contains(player)){
            e.setCancelled(true);
        }

        Inventory menu = clairevoyanceMenus.get(player);
        // Both the title and the stored instance must match, so another inventory that only shares
        // the title is not treated as the menu.
        if(e.getView().getTitle().equalsIgnoreCase("Clairevoyance Scroll")
                && menu != null && menu.equals(e.getView().getTopInventory())){
            e.setCancelled(true);
            // Clicks on no item, or in the player's own lower inventory, are cancelled but
            // otherwise ignored.
            if(e.getCurrentItem() == null || !menu.equals(e.getClickedInventory())) return;

            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            // Each head is named with the target's name in gold, so stripping colour recovers the
            // name; the lookup below ignores case.
            String playerName = ChatColor.stripColor(name);
            Player target = null;
            boolean allow = false;

            for(Player p: Bukkit.getOnlinePlayers()){
                if(p.getName().equalsIgnoreCase(playerName)){
                    target = p;
                    allow = true;
                }
            }

            if(allow){
                // Opening the target's inventory closes the menu and fires onInvClose, which takes
                // the player off the list; adding them back right after keeps clicks in the viewed
                // inventory cancelled.
                player.openInventory(target.getInventory());
                playerUsingClairevoyance.add(player);
            }

        }
    }

    @EventHandler
    public void onInvClose(InventoryCloseEvent e){
        String invName = e.getView().getTitle();
        Player player = (Player) e.getPlayer();
        // Any close clears the flag, so leaving the viewed inventory ends the read-only state.
        playerUsingClairevoyance.remove(player);

        if(invName.equalsIgnoreCase("Clairevoyance Scroll")){
            clairevoyanceMenus.remove(player);
        }

    }
}
