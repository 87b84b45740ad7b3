/*
 * Wraps one ItemStack and edits it through chained setters, each returning the builder. Every meta
 * change reads the item's ItemMeta, edits it and writes it back with setItemMeta, because Bukkit
 * hands out a copy of the meta and edits to that copy alone do not reach the item. Names and lore
 * pass through Color.parse, so '&' codes become chat colours. The numbers table holds 1 and 0: 1
 * is the default stack amount, the size of the flag array and the source of the true passed for
 * enchantment level limits, and 0 is the flag array index.
 */
package nl.vellevan.menuapi.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private ItemStack item;
    private static int[] numbers;

    static {
        initNumbers();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public ItemBuilder setLore(String lore) {
        List<String> lorelist = new ArrayList<>();
        lorelist.add(lore);
        setLore(lorelist);
        return this;
    }

    private static void initNumbers() {
        numbers = new int[2];
        numbers[0] = 1;
        numbers[1] = 0;
    }

    @Override
    public ItemBuilder clone() {
        // The clone works on a copy of the stack, so edits made through it leave this builder's
        // item unchanged.
        return new ItemBuilder(item.clone());
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemBuilder setType(Material material) {
        // A null material leaves the type as it was.
        if(isNull(material)) {
            return this;
        }
        item.setType(material);
        return this;
    }

    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    public ItemBuilder setCustomModelData(int ID) {
        ItemMeta meta = item.getItemMeta();
        meta.setCustomModelData(ID);

        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setEnchantment(Enchantment enchant, int level) {
        ItemMeta meta = item.getItemMeta();
        // When the item already has enchantments they are all removed first, so only the given one
        // remains.
        if(isZero((meta.getEnchants().isEmpty() ? 1 : 0))) {
            // getEnchants returns a copy, so each old enchantment is removed from the meta itself.
            for(Enchantment old : meta.getEnchants().keySet()) meta.removeEnchant(old);
        }
        // Passing true lets a level above the enchantment's normal maximum still be applied.
        meta.addEnchant(enchant, level, numbers[0] == 1);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addFlag(ItemFlag flag) {
        ItemMeta meta = item.getItemMeta();

        // A one-element array holding the flag, passed on as the varargs of addItemFlags.
        ItemFlag[] flags = new ItemFlag[numbers[0]];
        flags[numbers[1]] = flag;

        meta.addItemFlags(flags);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setUnbreakable(boolean unbreakable) {
        ItemMeta meta = item.getItemMeta();
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addFlags(ItemFlag... flags) {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(flags);
        item.setItemMeta(meta);
        return this;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Replaces all current enchantments with every entry of the map, each at its mapped level and
     * with the level limit ignored.
     */
    public ItemBuilder setEnchantment(HashMap<Enchantment, Integer> enchants) {
        ItemMeta meta = item.getItemMeta();
        if(isZero((meta.getEnchants().isEmpty() ? 1 : 0))) {
            for(Enchantment old : meta.getEnchants().keySet()) meta.removeEnchant(old);
        }

        Iterator<Map.Entry<Enchantment, Integer>> iterator = enchants.entrySet().iterator();
        while (isNonZero((iterator.hasNext() ? 1 : 0))) {
            Map.Entry<Enchantment, Integer> entry = iterator.next();
            meta.addEnchant(entry.getKey(), entry.getValue(), numbers[0] == 1);
        }

        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder(Material type, int amount) {
        this.item = new ItemStack(type, amount);
    }

    public ItemBuilder(Material type) {
        // The stack amount defaults to 1.
        this.item = new ItemStack(type, numbers[0]);
    }

    public ItemBuilder setName(String name) {
        if(isNull(name)) {
            return this;
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Color.parse(name));
        item.setItemMeta(meta);
        return this;
    }

    /**
     * The given list is edited in place, each line replaced by its coloured form, so it must allow
     * set and the caller's list changes too; a null list is ignored.
     */
    public ItemBuilder setLore(List<String> lore) {
        if(isNull(lore)) {
            return this;
        }
        ItemMeta meta = item.getItemMeta();

        Iterator<String> lines = lore.iterator();
        while(isNonZero((lines.hasNext() ? 1 : 0))) {
            String line = lines.next();
            lore.set(lore.indexOf(line), Color.parse(line));
        }

        meta.setLore(lore);

        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addEnchantment(Enchantment enchant, int level) {
        ItemMeta meta = item.getItemMeta();
        meta.addEnchant(enchant, level, numbers[0] == 1);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addLore(String row) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        // Items without lore return null
        if(isNull(lore)) {
            lore = new ArrayList<>();
        }

        // The new row is added uncoloured here; setLore below colours every line, including the
        // ones already stored.
        lore.add(row);

        setLore(lore);
        return this;
    }
}
