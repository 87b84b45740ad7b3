/*
 * Holds a named row of MenuItems keyed by slot, with its index deciding the highest slot it
 * accepts.
 */
package nl.vellevan.menuapi.item;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class MenuRow {

    private HashMap<Integer, MenuItem> items = new HashMap<>();

    private String id;
    private int index;
    private int max_size;

    private static int[] constants;
    static {
        initConstants();
    }

    public MenuRow(String id, int index) {
        this.id = id;
        this.index = index;
        // With constants 54 and 1, index 2 gives 54 - (2 + 1) = 51, so slots up to 51 are
        // accepted.
        this.max_size = constants[0] - (index + constants[1]);
    }

    public int getMaxSize() {
        return max_size;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 54;
        constants[1] = 1;
    }

    public MenuItem getItem(int slot) {
        if(isZero((items.containsKey(slot) ? 1 : 0))) {
            return null;
        }
        return this.items.get(slot);
    }

    private static boolean isGreater(int value, int bound) {
        return value > bound;
    }

    /**
     * Only swaps the stack of a MenuItem already in the slot; a null stack or an empty slot
     * changes nothing.
     */
    public MenuRow setItem(int slot, ItemStack item) {
        if(isNull(item)) {
            return this;
        }

        MenuItem found = getItem(slot);
        if(isNull(found)) {
            return this;
        }

        found.setItem(item);
        return this;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * This is the row's own map, so changes to it change the row.
     */
    public HashMap<Integer, MenuItem> getItems() {
        return items;
    }

    public MenuRow setItem(int slot, MenuItem item) {
        // A slot above max_size is ignored: with max_size 51, slot 51 is stored and slot 52 is
        // not. A null item is also ignored, and an item already in the slot is replaced.
        if(isGreater(slot, this.max_size)) {
            return this;
        }
        if(isNull(item)) {
            return this;
        }
        items.put(slot, item);
        return this;
    }
}
