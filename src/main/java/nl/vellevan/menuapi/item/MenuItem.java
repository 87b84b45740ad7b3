/*
 * Pairs an ItemStack with a cancel flag and, for each click type, a list of actions to run.
 * Actions are registered through three addActions forms: one click type, a list of types, or every
 * ClickType at once; the last two call the single-type form for each type. getActions returns the
 * stored list itself or null. clone copies the stack and each list, while the action objects
 * inside are shared.
 */
package nl.vellevan.menuapi.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.vellevan.menuapi.action.MenuAction;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class MenuItem {

    private ItemStack item;
    private boolean cancel;
    /**
     * Each click type maps to its actions in the order they were added; a type with no actions has
     * no entry.
     */
    private HashMap<ClickType, ArrayList<MenuAction>> actions = new HashMap<>();

    private static int[] indexes;

    static {
        initIndexes();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    public MenuItem setCancel(boolean state) {
        this.cancel = state;
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    public MenuItem addActions(List<ClickType> clickTypes, MenuAction... menuAction) {
        Iterator<ClickType> types = clickTypes.iterator();
        while (isNonZero((types.hasNext() ? 1 : 0))) {
            ClickType clickType = types.next();
            addActions(clickType, menuAction);
        }
        return this;
    }

    @Override
    public MenuItem clone() {
        MenuItem newItem = new MenuItem(item.clone(), cancel);
        // Each click type's action list is copied, so actions added to the clone stay off the original.
        actions.forEach((type, list) -> newItem.actions.put(type, new ArrayList<>(list)));
        return newItem;
    }

    public ArrayList<MenuAction> getActions(ClickType clickType) {
        // Null comes back for a null type or one with nothing registered, so callers must check
        // for it.
        if(isNull(clickType)) return null;
        if(isZero((actions.containsKey(clickType) ? 1 : 0))) return null;

        return actions.get(clickType);
    }

    public MenuItem(ItemStack item, boolean cancel) {
        this.item = item;
        this.cancel = cancel;
    }

    private static void initIndexes() {
        indexes = new int[1];
        indexes[0] = 0;
    }

    private static boolean isLess(int value, int bound) {
        return value < bound;
    }

    public MenuItem addActions(ClickType clickType, MenuAction... menuActions) {
        // A null click type or a null action array adds nothing.
        if(isNotNull(clickType) && !isNull(menuActions)) {

            ArrayList<MenuAction> list = new ArrayList<>();

            // The first action for a type creates its list; later calls append to the stored list
            // and the fresh one is dropped.
            if(!isNonZero((actions.containsKey(clickType) ? 1 : 0))) {
                actions.put(clickType, list);
            } else {
                list = actions.get(clickType);
            }

            list.addAll(Arrays.asList(menuActions));

        }

        return this;
    }

    public boolean doCancel() {
        return cancel;
    }

    public MenuItem setItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public MenuItem addActions(MenuAction... menuAction) {
        ClickType[] clickTypes = ClickType.values();
        int max = clickTypes.length;
        // Starts at index 0 and walks every ClickType constant, adding the same actions to each.
        int index = indexes[0];

        while (isLess(index, max)) {
            ClickType clickType = clickTypes[index];
            addActions(clickType, menuAction);
            index++;
        }

        return this;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
