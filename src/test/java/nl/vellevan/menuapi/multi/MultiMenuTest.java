/*
 * Tests MultiMenu, which spreads one global slot range over pages of given sizes and shares rows
 * and hooks across every page. The menu field is made anew for each test with pages of 9 and 18
 * slots, so global slots 0 to 8 sit on page 1 and 9 to 26 on page 2. Open and close go through the
 * player and the static plugin manager. Moving between pages, closing, and a close hook that
 * cancels are checked through the open inventory, the log and isActivePage.
 */
package nl.vellevan.menuapi.multi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.menuapi.MenuAPI;
import nl.vellevan.menuapi.MenuTest;
import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MultiMenuTest {

    final List<String> log = new ArrayList<>();
    final Player player = new Player("Alex");
    /**
     * Made anew for each test, so pages and hooks set in one test never reach another.
     */
    final MultiMenu menu = new MultiMenu("Pages", new ArrayList<>(List.of(9, 18)));

    @BeforeAll
    static void register() {
        MenuAPI.register(new Plugin() {});
    }

    /**
     * Logs into this test's own list through MenuTest's helper.
     */
    InteractAction action(String name, boolean cancel) {
        return MenuTest.action(log, name, cancel);
    }

    @Test
    void globalSlotsReachTheirPage() {
        // Global slot 12 is page 2, slot 3 (12 minus page 1's 9 slots); pages count from 1.
        assertArrayEquals(new int[] {2, 3}, menu.getSlot(12));
        MenuItem item = new MenuItem(new ItemStack(Material.PAPER, 1), true);
        menu.setItem(12, item).build();
        // The page and the global getter give back the same item object.
        assertSame(item, menu.getPage(2).getItem(3));
        assertSame(item, menu.getItem(12));

        // updateItem(12) writes the new stack into page 2's inventory at slot 3.
        menu.setItem(12, new ItemStack(Material.STONE, 1)).updateItem(12);
        assertEquals(Material.STONE, menu.getPage(2).getInventory().getItem(3).getType());

        // Slot 27 is one past the 27 slots of both pages, so the item is dropped and no page gains
        // an item.
        menu.setItem(27, item);
        assertNull(menu.getItem(27));
        assertEquals(1, menu.getPage(1).getItems().size() + menu.getPage(2).getItems().size());
    }

    @Test
    void rowsReachEveryPageAndPageSizesAddOrRemovePages() {
        MenuRow row = new MenuRow("row", 0);
        menu.setRow("row", row);
        // A third page added by setPageSizes still gets the row set earlier, and it gets its own
        // size of 27.
        menu.setPageSizes(new ArrayList<>(List.of(9, 18, 27)));
        assertSame(row, menu.getPage(1).getRow("row"));
        assertSame(row, menu.getPage(3).getRow("row"));
        assertEquals(27, menu.getPage(3).getSize());
        InteractAction open = action("open", false);
        // clone shares the row and open hook objects; the cast is needed because the chained
        // call's static type is not MultiMenu.
        MultiMenu clone = (MultiMenu) menu.setOpenAction(open).clone();
        assertSame(row, clone.getPage(3).getRow("row"));
        assertSame(open, clone.getOpenAction());

        // Shrinking to one size removes pages 2 and 3.
        menu.setPageSizes(new ArrayList<>(List.of(9)));
        assertEquals(1, menu.getPages().size());
        assertNull(menu.getPage(2));
    }

    @Test
    void movingBetweenPagesAndClosing() {
        menu.setOpenAction(action("open", false)).setCloseAction(action("close", false)).build();
        menu.open(player, 2);
        assertSame(menu.getPage(2).getInventory(), player.getOpenInventory());
        // Switching pages runs the open hook again but not the close hook, although the player
        // first closes page 2.
        menu.open(player, 1);
        assertEquals(List.of("open", "open"), log);

        // A real close runs the close hook once and leaves no page active.
        player.closeInventory();
        assertEquals(List.of("open", "open", "close"), log);
        assertNull(player.getOpenInventory());
        assertFalse(menu.isActivePage(player.getUniqueId(), menu.getPage(1)));
    }

    @Test
    void aCancellingCloseActionOpensTheSamePageAgain() {
        // A close hook returning true reopens the page the player was on.
        menu.setCloseAction(action("close", true)).build();
        menu.open(player, 2);
        player.closeInventory();
        assertEquals(List.of("close"), log);
        assertSame(menu.getPage(2).getInventory(), player.getOpenInventory());
        assertTrue(menu.isActivePage(player.getUniqueId(), menu.getPage(2)));
    }
}
