/*
 * Adds scroll and scripture drops and bonus experience when a player kills a configured mob,
 * scaled by the mob's level. In the world named Dungeons, drops are cleared and nothing else
 * happens. Elsewhere the kill must come from a player, directly or through a player's arrow, and
 * the last damage cause must be listed in Allow_Damage_Cause. ItemFactory then supplies the level,
 * and each factory decides its own drop.
 */
package me.velnevik.combatrevamp.mobs;

import java.util.List;

import me.velnevik.combatrevamp.CombatRevamp;
import me.velnevik.combatrevamp.drops.ItemFactory;
import me.velnevik.combatrevamp.drops.ScrollFactory;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class MobDeathEvent implements Listener {
    @EventHandler
    public void onMobKill(EntityDeathEvent e) {
        World world = e.getEntity().getWorld();
        ItemFactory item = new ItemFactory();
        ScrollFactory scroll = new ScrollFactory();
        FileConfiguration config = CombatRevamp.getCombatRevamp().getConfig();

        // Compared by reference, so this matches only the loaded world object named Dungeons.
        if (world == Bukkit.getWorld("Dungeons")) {
            e.getDrops().clear();
            return;
        }

        if (!(e.getEntity() instanceof LivingEntity)) return;

        LivingEntity mob = e.getEntity();
        String mobType = mob.getType().toString();

        // Mob types with no entry under Mobs in config keep vanilla drops and experience.
        if (config.getString("Mobs." + mobType) == null) return;

        if (!(mob.getKiller() instanceof Player) && !(mob.getKiller() instanceof Arrow)) return;

        if (mob.getKiller() instanceof Arrow) {
            Arrow arrow = (Arrow) mob.getKiller();
            if (!(arrow.getShooter() instanceof Player)) return;
        }

        List<String> cause = config.getStringList("Allow_Damage_Cause");
        String damageCause = e.getEntity().getLastDamageCause().getCause().name();

        if (cause.contains(damageCause)) {
            int scrollMobLevelRequirement = config.getInt("Minimum_Mob_Level.Scroll");
            int scriptureMobLevelRequirement = config.getInt("Minimum_Mob_Level.Scripture");

            item.setPaper(mob);
            // Read after setPaper(mob), the call that hands the mob to the item factory.
            int level = item.getMobLevel();

            // Mobs without a level count as level 1 for drops and experience.
            if (level == 0) {
                level = 1;
            }

            // Meeting each level threshold only allows the roll, and shouldDrop still decides
            // whether the item drops.
            if (level >= scrollMobLevelRequirement) {
                if (scroll.shouldDrop()) {
                    e.getDrops().add(scroll.createScroll());
                }
            }

            if (level >= scriptureMobLevelRequirement) {
                if (item.shouldDrop()) {
                    e.getDrops().add(item.createPaper());
                }
            }

            int expMultiplier = config.getInt("Experience_Multiplier");
            // Adds level times the multiplier on top of the vanilla amount, so level 5 with
            // multiplier 3 adds 15.
            e.setDroppedExp(e.getDroppedExp() + (level * expMultiplier));
        }
    }
}
