package nl.vellevan.menuapi.multi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Create a menu with multiple pages
 */
public class MultiMenu implements IMenu {

    private ArrayList<Integer> page_sizes;

    private HashMap<UUID, MenuPage> page_data;

    private HashMap<Integer, MenuPage> pages = new HashMap<>();

    private HashMap<String, MenuRow> rows = new HashMap<>();

    private InteractAction close, open;

    private String title;

    private static int[] NUMBERS;
    static {
        initNumbers();
    }
    /**
     * NUMBERS[1] is " ".length(), so 1. It is used as the lowest valid page number and the page
     * opened by default.
     */
    private static void initNumbers() {
        NUMBERS = new int[3];
        NUMBERS[0] = (0x1e ^ 0x53 ^ (0x5 ^ 0x40)) & (0x57 ^ 0x60 ^ (0xbb ^ 0x84) ^ -" ".length());
        NUMBERS[1] = " ".length();
        NUMBERS[2] = "  ".length();
    }


    /**
     * Create a multi menu, the amount of pages and the
     * amount of items per page are set with pageSizes
     * @param title - the String title of this menu
     * @param pageSizes - the ArrayList<Integer> of all the different page sizes,
     *                  in page order
     */
    public MultiMenu(String title, ArrayList<Integer> pageSizes) {
        // The title must be set before buildPages, because every newly created page takes the
        // current title.
        this.title = title;
        this.page_data = new HashMap<>();
        this.page_sizes = pageSizes;
        buildPages();
    }

    /**
     * Clone the entire menu object
     * @return - the new cloned object
     */
    @Override
    public MultiMenu clone() {
        // The clone receives the same page_sizes list object, not a copy. Items are copied page by
        // page after the clone has built its own pages, then the rows and the open and close actions.
        MultiMenu menu = new MultiMenu(
                this.title,
                this.page_sizes
        );
        for(Map.Entry<Integer, MenuPage> entry : this.pages.entrySet()) {
            menu.setItems(
                    entry.getKey(),
                    entry.getValue().getItems()
            );
        }
        for(Map.Entry<String, MenuRow> entry : this.rows.entrySet()) {
            menu.setRow(entry.getKey(), entry.getValue());
        }
        menu.setOpenAction(this.open);
        menu.setCloseAction(this.close);
        return menu;
    }

    /**
     * Set the new page size
     * @param pageSizes - the new page data
     * @return - the current object
     */
    public IMenu setPageSizes(ArrayList<Integer> pageSizes) {
        // buildPages reuses existing pages and only resizes them. Pages it creates start without
        // rows, so every stored row is applied again to all pages.
        this.page_sizes = pageSizes;
        buildPages();
        for(MenuPage m : this.pages.values()) {
            for(Map.Entry<String, MenuRow> entry : this.rows.entrySet()) {
                m.setRow(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Get all the stored pages sizes
     * @return - the ArrayList<Integer>
     */
    public ArrayList<Integer> getPageSizes() {
        return this.page_sizes;
    }

    /**
     * Get the page slot based on the item position
     * @param total - the Integer position of the item you wanna retrieve
     * @return - the int[] with [page, inventory slot]
     */
    public int[] getSlot(int total) {
        // Walks the sizes and subtracts each one until the remainder fits. The result is {page
        // counted from 1, slot within that page}. With sizes [9, 18] and total 12, page 1 leaves
        // 3, and page 2 returns {2, 3}.
        int page = 0, slot = total;
        for(int count : this.page_sizes) {
            page++;
            slot = total - count;
            // A negative total stops on the first page and comes back unchanged as the slot.
            if(slot < 0) {
                return new int[] {page, total};
            }
            total -= count;
        }
        // A total at or beyond the sum of all sizes has no page. Callers treat null as a no-op.
        return null;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public IMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public IMenu setRow(String rowId, MenuRow menuRow) {
        if(isNull(rowId) || rowId.isEmpty() || isNull(menuRow)) return this;
        // Rows are kept here as well as on the pages, so setPageSizes can apply them to pages
        // created later.
        this.rows.put(rowId, menuRow);
        for(MenuPage m : this.pages.values()) {
            m.setRow(rowId, menuRow);
        }
        return this;
    }

    @Override
    public MenuRow getRow(String rowId) {
        if(isNull(rowId) || rowId.isEmpty()) return null;
        if(!this.rows.containsKey(rowId)) return null;
        return this.rows.get(rowId);
    }

    @Override
    public IMenu updateItem(int total) {
        int[] slot = getSlot(total);
        if(isNull(slot)) return this;
        return updateItem(
                slot[NUMBERS[0]],
                slot[NUMBERS[1]]
        );
    }

    /**
     * Get a specific menu page
     * @param page - the Integer page you wanna retrieve
     * @return - the Menu object or null
     */
    public MenuPage getPage(int page) {
        if(!pages.containsKey(page)) return null;
        return this.pages.get(page);
    }

    /**
     * Get the Menu Page list
     * @return - the HashMap<Integer, MenuPage>
     */
    public HashMap<Integer, MenuPage> getPages() {
        return this.pages;
    }

    /**
     * Build new pages
     * @return - Menu object
     */
    public IMenu buildPages() {
        // Pages are keyed 1..n in the order of page_sizes. An existing page at a position is kept
        // with its content and only resized.
        int position = 1;
        MenuPage menu;
        for(int size : this.page_sizes) {
            menu = getPage(position);
            if(isNull(menu)) {
                menu = new MenuPage(title, size, this);
            } else {
                menu.setSize(size);
            }
            this.pages.put(position, menu);
            position++;
        }
        // The keys always run 1..n without gaps, so any pages beyond the new count are exactly the
        // keys that follow the last size.
        int difference = this.pages.size() - this.page_sizes.size();
        if(difference > 0) {
            // pages are numbered from 1, so the leftovers start after the last size
            for(int i = 0; i < difference; i++) {
                this.pages.remove(this.page_sizes.size() + i + 1);
            }
        }
        return this;
    }

    @Override
    public IMenu build() {
        for(MenuPage m : this.pages.values()) {
            m.build();
        }
        return this;
    }

    @Override
    public void open(Player player) {
        open(player, NUMBERS[1]);
    }

    /**
     * Open the menu for a player
     * @param player - the Player you which to open it for
     * @param page - the Integer page you which to open it for
     */
    public void open(Player player, int page) {
        // A missing player, a page below 1 or a page number with no page does nothing.
        if(isNull(player) || page < NUMBERS[1] || !this.pages.containsKey(page)) return;
        MenuPage menu = this.pages.get(page);
        // The page is recorded per player before opening. isActivePage checks against this record.
        this.page_data.put(player.getUniqueId(), menu);
        menu.open(player);
    }

    @Override
    public IMenu setOpenAction(InteractAction interacting) {
        this.open = interacting;
        return this;
    }

    @Override
    public IMenu setCloseAction(InteractAction interacting) {
        this.close = interacting;
        return this;
    }

    @Override
    public InteractAction getOpenAction() {
        return this.open;
    }

    @Override
    public InteractAction getCloseAction() {
        return this.close;
    }

    @Override
    public boolean execute(Player player, int slot, ClickType clickType) {
        return NUMBERS[0] != 0;
    }

    public void close(Player player) {
        if(isNull(player)) return;
        // The tracked page is removed before the inventory closes. This happens even if the player
        // was not viewing this menu.
        this.page_data.remove(player.getUniqueId());
        player.closeInventory();
    }

    @Override
    public IMenu setItem(int total, MenuItem item) {
        int[] slot = getSlot(total);
        if(isNull(slot)) return this;
        return setItem(
                slot[NUMBERS[0]],
                slot[NUMBERS[1]],
                item
        );
    }

    @Override
    public IMenu setItem(int total, ItemStack item) {
        int[] slot = getSlot(total);
        if(isNull(slot)) return this;
        return setItem(
                slot[NUMBERS[0]],
                slot[NUMBERS[1]],
                item
        );
    }

    @Override
    public MenuItem getItem(int total) {
        int[] slot = getSlot(total);
        if(isNull(slot)) return null;
        return getItem(
                slot[NUMBERS[0]],
                slot[NUMBERS[1]]
        );
    }

    @Override
    public HashMap<Integer, MenuItem> getItems() {
        // Without a page number, reads and writes go to page 1 only.
        return getItems(
                NUMBERS[1]
        );
    }

    @Override
    public MultiMenu setItems(HashMap<Integer, MenuItem> items) {
        return setItems(
                NUMBERS[1],
                items
        );
    }

    @Override
    public Inventory getInventory() {
        // Shows only the first page's inventory. It is null when there are no pages.
        MenuPage menu = this.pages.get(NUMBERS[1]);
        if(isNull(menu)) return null;
        return menu.getInventory();
    }

    /**
     * Update an item slot
     * @param page - the Integer page you wanna update
     *             the slot of
     * @param slot - the Integer inventory slot to update
     * @return - Menu object
     */
    public IMenu updateItem(int page, int slot) {
        MenuPage menu = getPage(page);
        if(isNull(menu)) return this;
        menu.updateItem(slot);
        return this;
    }

    /**
     * Change an ItemStack item slot
     * @param page - the Integer page you wanna update
     *             the slot of
     * @param slot - the Integer inventory slot to update
     * @param item - the ItemStack item you wish to update the slot with
     * @return - Menu object
     */
    public IMenu setItem(int page, int slot, ItemStack item) {
        MenuPage menu = getPage(page);
        if(isNull(menu)) return this;
        menu.setItem(slot, item);
        return this;
    }

    /**
     * Change an MenuItem item slot
     * @param page - the Integer page you wanna update
     *             the slot of
     * @param slot - the Integer inventory slot to update
     * @param item - the MenuItem item you wish to update the slot with
     * @return - Menu object
     */
    public IMenu setItem(int page, int slot, MenuItem item) {
        MenuPage menu = getPage(page);
        if(isNull(menu)) return this;
        menu.setItem(slot, item);
        return this;
    }

    /**
     * Get the MenuItem object of an inventory slot
     * @param page - the Integer page you wanna retrieve the
     *             slot from
     * @param slot - the Integer slot of the item you wanna retrieve
     * @return - the MenuItem object
     */
    public MenuItem getItem(int page, int slot) {
        MenuPage menu = getPage(page);
        if(isNull(menu)) return null;
        return menu.getItem(slot);
    }

    /**
     * Get the stored items of a page
     * @param page - the Integer page you wanna retrieve the items from
     * @return - the HashMap<Integer, MenuItem>
     */
    public HashMap<Integer, MenuItem> getItems(int page) {
        if(page < NUMBERS[1]) return null;
        MenuPage menu = this.pages.get(page);
        if(isNull(menu)) return null;
        return menu.getItems();
    }

    /**
     * Set all Menu Items of a page
     * @param page - the Integer page you wanna update
     * @param items - the HashMap<Integer, MenuItem> of items
     *               where the key represents the slot and
     *               the value represents the MenuItem
     * @return - Menu object
     */
    public MultiMenu setItems(int page, HashMap<Integer, MenuItem> items) {
        if(page < NUMBERS[1]) return this;
        MenuPage menu = this.pages.get(page);
        if(isNull(menu)) return this;
        menu.setItems(items);
        return this;
    }

    /**
     * Check if the player is currently viewing the specific menu page
     * @param player - the Player UUID you which to check
     * @param menuPage - the MenuPage you wanna check against
     * @return - the boolean result, true or false
     */
    public boolean isActivePage(UUID player, MenuPage menuPage) {
        // A missing player or page, or a player with no recorded page, is never active.
        if(isNull(player) || isNull(menuPage)) return NUMBERS[0] != 0;
        if(!this.page_data.containsKey(player)) return NUMBERS[0] != 0;
        MenuPage menu = this.page_data.get(player);
        return isSame(menu, menuPage);
    }

    /**
     * Check if both objects are the same object in memory
     * @param one - object one
     * @param two - object two
     * @return - boolean result, true of false
     */
    private static boolean isSame(Object one, Object two) {
        // This compares references, not equals(). A page only matches the exact MenuPage instance
        // stored by open.
        return one == two;
    }

    /**
     * Check if this object is null
     * @param object - the Object you wanna check
     * @return - boolean result, true or false
     */
    private static boolean isNull(Object object) {
        return object == null;
    }

}
