/*
 * Checks each scroll on the test server. Steve is given 64 of a scroll by command and uses one
 * with a right click on slot 0, while other players placed along x receive or escape its effect.
 * Menus are driven with Server.click and delays with Server.tick at 20 ticks a second. Outcomes
 * are read from locations, health, potion effects, inventories and message lists. A fresh server
 * and plug-in are started before every test, so no cooldown or pending teleport carries over.
 */
package me.velnevik.combatrevamp.skill.scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.velnevik.combatrevamp.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server.ServerPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScrollTest extends ServerTest {

    @BeforeEach
    void startServer() throws Exception {
        start();
    }

    /**
     * Adds a non-op player x blocks along the main world's x axis; players are kept in the order
     * added, which the menu tests rely on for slot numbers.
     */
    private ServerPlayer at(String name, double x) {
        return server.addPlayer(name, false, new Location(world, x, 64, 0));
    }

    // Steve takes 64 of that scroll and uses one with a right click
    private void use(String scroll) {
        server.dispatch(player, "combat scroll " + scroll);
        server.interact(player, Action.RIGHT_CLICK_AIR);
    }

    @Test
    void teleportCountsDownThenTakesPlayerToBed() {
        Location bed = new Location(world, 500, 64, 0);
        player.setBedSpawnLocation(bed);
        use("teleport");
        // The second click, one tick in, is refused with a message and uses no scroll, so the
        // stack goes only from 64 to 63.
        server.tick(1);
        server.interact(player, Action.RIGHT_CLICK_AIR);
        // The move lands on the 101st tick after use: after 1 + 99 ticks Steve is still at spawn,
        // and the next tick takes him to the bed.
        server.tick(99);
        assertEquals(world.getSpawnLocation(), player.getLocation());
        server.tick(1);

        assertSame(bed, player.getLocation());
        assertEquals(List.of("Teleporting in", "5", "You are already teleporting!!", "4", "3", "2", "1"),
                player.messages.stream().map(ChatColor::stripColor).toList());
        assertEquals(63, player.getInventory().getItem(0).getAmount());
    }

    @Test
    void teleportRefusesWithoutBedAndInDungeons() {
        use("teleport");
        // The first use fails for lack of a bed; the second, made from the world named Dungeons,
        // is refused too.
        player.teleport(new Location(server.addWorld("Dungeons"), 0, 64, 0));
        server.interact(player, Action.RIGHT_CLICK_AIR);

        assertEquals(List.of(ChatColor.RED + "Teleporting failed! Can't find bed location",
                ChatColor.RED + "You can't use this inside a dungeon!!"), player.messages);
    }

    @Test
    void accompanyBringsPlayersWithinFiveBlocks() {
        // Alex at 100 blocks is the target; Bob at 3 is close enough to be brought along and Carl
        // at 6 is not.
        ServerPlayer alex = at("Alex", 100), bob = at("Bob", 3), carl = at("Carl", 6);
        use("accompany");
        assertEquals("Accompany Scroll", player.getOpenInventory().getTitle());
        assertEquals(ChatColor.GOLD + "Alex's Location", player.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName());
        // Picking Alex's entry in slot 0 closes the menu, and the jump follows 85 ticks later.
        server.click(player, 0);
        assertNull(player.getOpenInventory());
        server.tick(84);
        assertEquals(world.getSpawnLocation(), player.getLocation());
        server.tick(1);

        assertSame(alex.getLocation(), player.getLocation());
        assertSame(alex.getLocation(), bob.getLocation());
        assertEquals(6, carl.getLocation().distance(world.getSpawnLocation()));
        assertEquals(ChatColor.GOLD + "Steve" + ChatColor.GREEN + " used the accompany scroll!", bob.messages.get(0));
    }

    @Test
    void accompanyMenuKeepsItsCompassesAndIgnoresOwnInventory() {
        at("Alex", 100);
        use("accompany");
        // Both clicks are cancelled so nothing can be taken out; only the click on a listed player
        // in slot 0 closes the menu.
        assertTrue(server.click(player, 54).isCancelled());
        assertEquals("Accompany Scroll", player.getOpenInventory().getTitle());

        assertTrue(server.click(player, 0).isCancelled());
        assertNull(player.getOpenInventory());
    }

    @Test
    void magneticForceBringsCasterToPlayer() {
        at("Alex", 100);
        ServerPlayer bob = at("Bob", 3);
        Location bobWasAt = bob.getLocation();
        use("magnetic");
        // Slot 1 is Bob, the second player added after Steve; the caster moves to Bob, who stays
        // where he was.
        server.click(player, 1);
        server.tick(85);

        assertSame(bobWasAt, player.getLocation());
        assertSame(bobWasAt, bob.getLocation());
        assertEquals(ChatColor.GOLD + "You use Magnetic Force Scroll", player.messages.get(player.messages.size() - 1));
    }

    @Test
    void angelsBreathHealsWithinTwentyBlocksThenCoolsDown() {
        // Alex at exactly 20 blocks is healed and Bob at 21 is not, so the limit is inclusive;
        // Carl, in another world, is left out.
        ServerPlayer near = at("Alex", 20), far = at("Bob", 21);
        ServerPlayer elsewhere = server.addPlayer("Carl", false, server.addWorld("nether").getSpawnLocation());
        for (ServerPlayer p : List.of(player, near, far, elsewhere)) p.setHealth(5);
        use("angels");

        assertEquals(List.of(20.0, 20.0, 5.0, 5.0), List.of(player.getHealth(), near.getHealth(), far.getHealth(), elsewhere.getHealth()));
        assertEquals(ChatColor.AQUA + "Steve" + ChatColor.GREEN + " used a healing scroll", near.messages.get(0));
        near.setHealth(5);
        // A second use right away falls in the cooldown: Alex, set back to 5 health, stays at 5
        // and Steve is told the time left.
        server.interact(player, Action.RIGHT_CLICK_AIR);
        assertEquals(5, near.getHealth());
        assertTrue(player.messages.get(1).startsWith(ChatColor.RED + "Scroll is in cooldown, time left: "));
    }

    @Test
    void allForOneGivesCasterEveryEffect() {
        use("all");

        assertEquals(new AllPotionEffect().getPotionList(), player.getActivePotionEffects());
    }

    @Test
    void oneForAllGivesOneEffectWithinTwentyBlocks() {
        ServerPlayer near = at("Alex", 20), far = at("Bob", 21);
        use("one");

        // The caster and the player at 20 blocks get the same single effect, drawn from the
        // AllPotionEffect list, while Bob at 21 gets none.
        assertEquals(1, near.getActivePotionEffects().size());
        assertEquals(near.getActivePotionEffects(), player.getActivePotionEffects());
        assertTrue(new AllPotionEffect().getPotionList().containsAll(near.getActivePotionEffects()));
        assertTrue(far.getActivePotionEffects().isEmpty());
    }

    @Test
    void stealTakesOneItemFromPlayersWithinTenBlocks() {
        ServerPlayer near = at("Alex", 10);
        // 36 stacks of 2 give Alex 72 compasses; one steal takes a single compass, leaving 71,
        // into Steve's slot 1 next to the scrolls.
        for (int i = 0; i < 36; i++) near.getInventory().addItem(new ItemStack(Material.COMPASS, 2));
        use("steal");

        assertEquals(Material.COMPASS, player.getInventory().getItem(1).getType());
        assertEquals(1, player.getInventory().getItem(1).getAmount());
        assertEquals(71, Arrays.stream(near.getInventory().getContents()).mapToInt(ItemStack::getAmount).sum());
        assertEquals(ChatColor.RED + "You stole " + ChatColor.GOLD + "COMPASS" + ChatColor.RED + " from Alex", player.messages.get(0));
        assertEquals(ChatColor.RED + "SOMEONE STOLE FROM YOU!!!", near.messages.get(0));

        // The 34 papers take Steve's remaining slots, and the test expects the next stolen item to
        // be dropped into the world instead.
        for (int i = 0; i < 34; i++) player.getInventory().addItem(new ItemStack(Material.PAPER));
        server.interact(player, Action.RIGHT_CLICK_AIR);
        assertEquals(List.of(Material.COMPASS), world.droppedItems.stream().map(ItemStack::getType).toList());
    }

    @Test
    void stealFailsOnEmptySlotOrWithNobodyNear() {
        ServerPlayer far = at("Bob", 11);
        use("steal");
        // Bob at 11 blocks is outside the 10-block range; moved to exactly 10 he is in range, but
        // with an empty inventory the steal fails.
        far.teleport(new Location(world, 10, 64, 0));
        server.interact(player, Action.RIGHT_CLICK_AIR);

        assertEquals(List.of(ChatColor.RED + "No player Found 10 blocks away from you!",
                ChatColor.RED + "Stealing from " + ChatColor.DARK_PURPLE + "Bob" + ChatColor.RED + " has Failed!"), player.messages);
    }

    @Test
    void clairevoyanceShowsAnotherPlayersInventory() {
        ServerPlayer alex = at("Alex", 100);
        use("clairevoyance");
        assertEquals(ChatColor.GOLD + "Alex", player.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getDisplayName());

        // Clicks in the menu are cancelled, on an empty slot or on Alex's entry; picking Alex
        // opens his inventory, where clicks are cancelled as well.
        assertTrue(server.click(player, 5).isCancelled());
        assertTrue(server.click(player, 0).isCancelled());
        assertSame(alex.getInventory(), player.getOpenInventory().getTopInventory());
        assertTrue(server.click(player, 0).isCancelled());

        // openInventory first closes the scroll's view and fires InventoryCloseEvent; after that,
        // clicks on the same inventory opened directly are not cancelled.
        player.openInventory(alex.getInventory());
        assertFalse(server.click(player, 0).isCancelled());
    }

    @Test
    void eachUseTakesOneScrollAndOnlyRightClickedScrollsWork() {
        server.dispatch(player, "combat scroll all");
        // A left click is ignored: all 64 scrolls stay and no effect is given.
        server.interact(player, Action.LEFT_CLICK_AIR);
        server.tick(1);
        assertEquals(64, player.getInventory().getItem(0).getAmount());
        assertTrue(player.getActivePotionEffects().isEmpty());

        player.getInventory().getItem(0).setAmount(1);
        // Using the last scroll empties slot 0 rather than leaving a stack of 0.
        server.interact(player, Action.RIGHT_CLICK_AIR);
        server.tick(1);
        assertNull(player.getInventory().getItem(0));

        server.interact(player, Action.RIGHT_CLICK_AIR);
        player.getInventory().addItem(new ItemStack(Material.PAPER));
        server.interact(player, Action.RIGHT_CLICK_AIR);
        // Only the one real use sent a message; right-clicking with an empty hand or with plain
        // paper does nothing.
        assertEquals(1, player.messages.size());
    }
}
