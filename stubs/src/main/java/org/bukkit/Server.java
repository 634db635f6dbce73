// Stand-in for a Minecraft server (see README): the host that loads CombatRevamp, written from its calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private JavaPlugin plugin;
    private long currentTick;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * Hands out the mutable backing list, where Bukkit gives an unmodifiable view.
     */
    public Collection<ServerPlayer> getOnlinePlayers() {
        return players;
    }

    public World addWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public ServerPlayer addPlayer(String name, boolean op, Location location) {
        ServerPlayer player = new ServerPlayer(name, op);
        player.location = location;
        players.add(player);
        return player;
    }

    // Loads the class that plugin.yml names as main, and enables it.
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        FileConfiguration description = FileConfiguration.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    // Runs a typed command line, such as "combat book sharpness", as the sender's command.
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
    }

    public void cancel(BukkitRunnable task) {
        tasks.remove(task);
    }

    // Advances the game by that many ticks (20 a second), running each task that falls due.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks.keySet())) {
                long[] due = tasks.get(task);
                if (due == null || due[0] != currentTick) continue;
                if (due[1] <= 0) tasks.remove(task);
                else due[0] += due[1];
                task.run();
            }
        }
    }

    public LivingEntity spawn(EntityType type, Location location) {
        Mob mob = switch (type) {
            case SKELETON -> new SkeletonMob();
            case WITCH -> new WitchMob();
            case COW -> new AnimalMob();
            case SQUID -> new WaterMobImpl();
            case BAT -> new AmbientMob();
            case VILLAGER -> new NPCMob();
            default -> new Mob();
        };
        mob.type = type;
        mob.location = location;
        pluginManager.callEvent(new CreatureSpawnEvent(mob));
        return mob;
    }

    public Projectile launch(EntityType type, LivingEntity shooter) {
        Shot shot = switch (type) {
            case ARROW -> new ArrowShot();
            case FIREBALL -> new FireballShot();
            default -> new PotionShot();
        };
        shot.type = type;
        shot.location = shooter.getLocation();
        shot.shooter = shooter;
        pluginManager.callEvent(new ProjectileLaunchEvent(shot));
        return shot;
    }

    public EntityDamageByEntityEvent damage(Entity damager, Entity target, double damage) {
        DamageCause cause = damager instanceof Projectile ? DamageCause.PROJECTILE : DamageCause.ENTITY_ATTACK;
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, cause, damage);
        pluginManager.callEvent(event);
        ((ServerEntity) target).lastDamageCause = event;
        return event;
    }

    // Kills the mob, by the killer (or none) with that last damage cause; it drops those items and 5 experience.
    public EntityDeathEvent kill(LivingEntity mob, Player killer, DamageCause cause, ItemStack... drops) {
        ((Mob) mob).killer = killer;
        ((Mob) mob).lastDamageCause = new EntityDamageEvent(mob, cause, mob.getHealth());
        EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<>(Arrays.asList(drops)), 5);
        pluginManager.callEvent(event);
        return event;
    }

    // The player clicks with what they hold, in the first slot of their inventory.
    public PlayerInteractEvent interact(Player player, Action action) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.getInventory().getItem(0), EquipmentSlot.HAND);
        pluginManager.callEvent(event);
        return event;
    }

    // The player clicks a slot of the view they have open: the top inventory's slots come first, then their own.
    public InventoryClickEvent click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        int topSize = view.getTopInventory().getSize();
        Inventory clicked = slot < topSize ? view.getTopInventory() : player.getInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, player, clicked, clicked.getItem(slot < topSize ? slot : slot - topSize));
        pluginManager.callEvent(event);
        return event;
    }

    public static class ServerEntity implements Entity {
        EntityType type;
        Location location;
        String customName;
        EntityDamageEvent lastDamageCause;
        private final PersistentDataContainer data = new PersistentDataContainer();

        public EntityType getType() {
            return type;
        }

        /**
         * Always the capitalised type name, even when a custom name is set, whereas a real
         * entity's getName gives its custom name if it has one; multi-word types keep the
         * underscore, as in Ender_dragon.
         */
        public String getName() {
            return type.name().charAt(0) + type.name().substring(1).toLowerCase();
        }

        public World getWorld() {
            return location.getWorld();
        }

        public Location getLocation() {
            return location;
        }

        /**
         * Only moves the entity; no PlayerTeleportEvent is fired, as a real server does for
         * players.
         */
        public boolean teleport(Location location) {
            this.location = location;
            return true;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String name) {
            customName = name;
        }

        public PersistentDataContainer getPersistentDataContainer() {
            return data;
        }

        public EntityDamageEvent getLastDamageCause() {
            return lastDamageCause;
        }
    }

    /**
     * Unlike a real server, which sets base attributes per entity type (a zombie hits for 3, a
     * player for 1), every mob here, players included, starts with the same four: 20 max health, 2
     * attack damage, 0 knockback resistance and 0 armor.
     */
    public static class Mob extends ServerEntity implements LivingEntity {
        private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
        private final List<PotionEffect> effects = new ArrayList<>();
        private double health = 20;
        Player killer;

        Mob() {
            attributes.put(Attribute.GENERIC_MAX_HEALTH, new AttributeInstance(20));
            attributes.put(Attribute.GENERIC_ATTACK_DAMAGE, new AttributeInstance(2));
            attributes.put(Attribute.GENERIC_KNOCKBACK_RESISTANCE, new AttributeInstance(0));
            attributes.put(Attribute.GENERIC_ARMOR, new AttributeInstance(0));
        }

        public AttributeInstance getAttribute(Attribute attribute) {
            return attributes.get(attribute);
        }

        public double getHealth() {
            return health;
        }

        /**
         * Any value is stored as given; Bukkit throws IllegalArgumentException for health below 0
         * or above max health.
         */
        public void setHealth(double health) {
            this.health = health;
        }

        /**
         * Effects are appended, so one type can appear twice; Bukkit keeps at most one active
         * effect per type.
         */
        public boolean addPotionEffect(PotionEffect effect) {
            return effects.add(effect);
        }

        public boolean addPotionEffects(Collection<PotionEffect> effects) {
            return this.effects.addAll(effects);
        }

        public Collection<PotionEffect> getActivePotionEffects() {
            return new ArrayList<>(effects);
        }

        public Player getKiller() {
            return killer;
        }
    }

    static class SkeletonMob extends Mob implements Skeleton {
    }

    static class WitchMob extends Mob implements Witch {
    }

    static class AnimalMob extends Mob implements Animals {
    }

    static class WaterMobImpl extends Mob implements WaterMob {
    }

    static class AmbientMob extends Mob implements Ambient {
    }

    static class NPCMob extends Mob implements NPC {
    }

    public static class ServerPlayer extends Mob implements Player {
        // What the player has been told, in order.
        public final List<String> messages = new ArrayList<>();
        private final String name;
        private final boolean op;
        private final Inventory inventory = new Inventory(36, "Inventory");
        private Location bed;
        private InventoryView openInventory;

        ServerPlayer(String name, boolean op) {
            this.name = name;
            this.op = op;
            type = EntityType.PLAYER;
        }

        @Override
        public String getName() {
            return name;
        }

        public boolean isOp() {
            return op;
        }

        public void sendMessage(String message) {
            messages.add(message);
        }

        public Inventory getInventory() {
            return inventory;
        }

        /**
         * Fires InventoryCloseEvent for the view it replaces but, unlike Bukkit, no
         * InventoryOpenEvent for the new one.
         */
        public InventoryView openInventory(Inventory inventory) {
            closeInventory();
            openInventory = new InventoryView(inventory);
            return openInventory;
        }

        /**
         * Null when nothing is open; Bukkit's getOpenInventory gives the player's own inventory
         * view instead.
         */
        public InventoryView getOpenInventory() {
            return openInventory;
        }

        public void closeInventory() {
            InventoryView closed = openInventory;
            openInventory = null;
            if (closed != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
        }

        /**
         * Returns whatever was set; Bukkit gives null when the bed is missing or obstructed.
         */
        public Location getBedSpawnLocation() {
            return bed;
        }

        public void setBedSpawnLocation(Location location) {
            bed = location;
        }
    }

    public static class Shot extends ServerEntity implements Projectile {
        LivingEntity shooter;
        private ItemStack item;

        public LivingEntity getShooter() {
            return shooter;
        }

        public ItemStack getItem() {
            return item;
        }

        public void setItem(ItemStack item) {
            this.item = item;
        }
    }

    static class ArrowShot extends Shot implements Arrow {
    }

    static class FireballShot extends Shot implements Fireball {
    }

    static class PotionShot extends Shot implements ThrownPotion {
    }

    // The example: the world "world" and the op player Steve, the plug-in loaded and enabled, then each line
    // of standard input run as Steve's command, printing what he is told and what his inventory holds.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        ServerPlayer player = server.addPlayer("Steve", true, server.addWorld("world").getSpawnLocation());
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> /" + line.trim());
            server.dispatch(player, line);
            player.messages.forEach(message -> System.out.println(ChatColor.stripColor(message)));
            player.messages.clear();
            for (ItemStack item : player.getInventory().getContents()) {
                if (item != null) System.out.println(ChatColor.stripColor("  inventory: " + item));
            }
        }
    }
}
