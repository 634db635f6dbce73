// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
    private List<PotionEffect> customEffects = new ArrayList<>();

    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        // overwrite is ignored here and effects of the same type stack, whereas Bukkit replaces or
        // refuses them.
        customEffects = new ArrayList<>(customEffects);
        customEffects.add(effect);
        return true;
    }

    public List<PotionEffect> getCustomEffects() {
        return new ArrayList<>(customEffects);
    }

    @Override
    public String toString() {
        return super.toString() + " " + customEffects;
    }
}
