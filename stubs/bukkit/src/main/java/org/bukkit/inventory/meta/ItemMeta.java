/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private Integer customModelData;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /** A copy, or null when there is no lore. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /** The stand-in keeps every level: it knows no enchantment's maximum. */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        // Returns true even when that level was already set; Bukkit returns false then.
        enchants.put(enchant, level);
        return true;
    }

    public boolean removeEnchant(Enchantment enchant) {
        return enchants.remove(enchant) != null;
    }

    /** A copy. */
    public Map<Enchantment, Integer> getEnchants() {
        // A mutable map here; Bukkit returns an immutable one.
        return new HashMap<>(enchants);
    }

    public void addItemFlags(ItemFlag... flags) {
        itemFlags.addAll(List.of(flags));
    }

    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(itemFlags);
    }

    public boolean isUnbreakable() {
        return unbreakable;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    /**
     * Null when unset; Bukkit returns an int and throws unless hasCustomModelData is true.
     */
    public Integer getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer data) {
        this.customModelData = data;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = getEnchants();
        copy.itemFlags = getItemFlags();
        copy.unbreakable = unbreakable;
        copy.customModelData = customModelData;
        return copy;
    }
}
