// Stand-in for the Bukkit API (see README).
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <Z> boolean has(NamespacedKey key, PersistentDataType<Z> type) {
        // The type is ignored here, whereas Bukkit also checks that the stored value matches it.
        return values.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        return (Z) values.get(key);
    }

    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }
}
