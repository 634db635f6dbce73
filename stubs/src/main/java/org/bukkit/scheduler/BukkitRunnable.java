// Stand-in for the Bukkit API (see README).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Bukkit throws on rescheduling; no check here.
     */
    public void runTask(JavaPlugin plugin) {
        Bukkit.getServer().schedule(this, 1, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }

    public void cancel() {
        Bukkit.getServer().cancel(this);
    }
}
