// Stand-in for the Bukkit API (see README).
package org.bukkit.persistence;

public final class PersistentDataType<Z> {
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>();
}
