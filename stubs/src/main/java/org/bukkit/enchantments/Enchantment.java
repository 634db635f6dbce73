// Stand-in for the Bukkit API (see README).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new LinkedHashMap<>();

    public static final Enchantment DURABILITY = new Enchantment("unbreaking", 3);

    static {
        new Enchantment("sharpness", 5);
        new Enchantment("fire_aspect", 2);
        new Enchantment("protection", 4);
        new Enchantment("efficiency", 5);
        new Enchantment("looting", 3);
        new Enchantment("mending", 1);
    }

    private final NamespacedKey key;
    private final int maxLevel;

    private Enchantment(String key, int maxLevel) {
        this.key = NamespacedKey.minecraft(key);
        this.maxLevel = maxLevel;
        BY_KEY.put(this.key, this);
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    /**
     * Lists only the seven enchantments created here, in creation order, whereas Bukkit returns
     * every registered enchantment.
     */
    public static Enchantment[] values() {
        return BY_KEY.values().toArray(new Enchantment[0]);
    }

    public NamespacedKey getKey() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return key.getKey();
    }
}
