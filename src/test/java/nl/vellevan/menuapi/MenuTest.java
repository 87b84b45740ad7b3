/*
 * Tests Menu by firing Bukkit events through the static plugin manager, as the server would. Build
 * makes a held, titled inventory, open and close run the hooks, and a click runs the clicked
 * MenuItem's actions for that click type. JUnit makes a new instance for each test, so log and
 * player start fresh. The listener set up by register stays for the whole run, because the manager
 * is static. Results are read from the shared log and from the player's open inventory.
 */
package nl.vellevan.menuapi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class MenuTest {

    /**
     * Actions and hooks append here in the order they run; tests compare it with the expected
     * sequence.
     */
    final List<String> log = new ArrayList<>();
    final Player player = new Player("Alex");

    @BeforeAll
    static void register() {
        // Runs once before all tests; without it no click reaches any menu.
        MenuAPI.register(new Plugin() {});
    }

    /**
     * Fires the event synchronously and returns it, so a test can read the cancel flag the
     * listener left.
     */
    static InventoryClickEvent click(Player player, Inventory inventory, int slot, ClickType type) {
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, type);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Public and static so MultiMenuTest can reuse it with its own log.
     */
    public static InteractAction action(List<String> log, String name, boolean cancel) {
        return new InteractAction() {
            public void execute(Player player) {
                log.add(name);
            }

            public boolean doCancel() {
                return cancel;
            }
        };
    }

    MenuItem item(Material type, boolean cancel) {
        // Each item built here logs its material and the clicker's name, on LEFT only, and carries
        // the given cancel flag.
        return new MenuItem(new ItemStack(type, 1), cancel).addActions(ClickType.LEFT, p -> log.add(type + " " + p.getName()));
    }

    @Test
    void registeringTwiceRunsAnActionOnce() {
        // A second register on top of the one run before all tests; the plugin manager keeps every
        // listener it is given, so the single log entry shows the click was handled once.
        MenuAPI.register(new Plugin() {});
        Menu menu = new Menu("Shop", 9);
        // setItem returns the menu and build returns it too, so the calls chain straight into
        // open.
        menu.setItem(0, item(Material.PAPER, true)).build().open(player);
        click(player, menu.getInventory(), 0, ClickType.LEFT);
        assertEquals(List.of("PAPER Alex"), log);
    }

    @Test
    void buildPlacesRowsThenItemsInARoundedInventory() {
        MenuRow row = new MenuRow("row", 2);
        row.setItem(1, item(Material.ARROW, true)).setItem(5, item(Material.ARROW, true)).setItem(8, item(Material.ARROW, true));
        Menu menu = new Menu("&6Shop", 10);
        menu.setRow("row", row).setItem(7, item(Material.PAPER, true)).build();

        Inventory inventory = menu.getInventory();
        assertSame(menu, inventory.getHolder());
        // 10 slots are asked for and the inventory gets 18, the next multiple of 9.
        assertEquals(18, inventory.getSize());
        // The & colour code in the title is translated on build.
        assertEquals("\u00a76Shop", inventory.getTitle());
        assertEquals(Material.ARROW, inventory.getItem(3).getType());
        assertEquals(Material.PAPER, inventory.getItem(7).getType());
        // Slot 10 of the 18 stays empty.
        assertNull(inventory.getItem(10));
    }

    @Test
    void openBeforeBuildOpensNothing() {
        // Opening an unbuilt menu neither throws nor opens anything.
        new Menu("Shop", 9).open(player);
        assertNull(player.getOpenInventory());
    }

    @Test
    void clickRunsTheItemsActionsForThatTypeAndTakesItsCancelFlag() {
        Menu menu = new Menu("Shop", 9);
        menu.setItem(0, item(Material.PAPER, true)).setItem(1, item(Material.STONE, false)).build().open(player);
        Inventory inventory = menu.getInventory();

        // The PAPER item's cancel flag, true, ends up on the event; the STONE item's false leaves
        // it uncancelled.
        assertTrue(click(player, inventory, 0, ClickType.LEFT).isCancelled());
        assertFalse(click(player, inventory, 1, ClickType.LEFT).isCancelled());
        // Neither item has RIGHT actions, so this click adds nothing to the log.
        click(player, inventory, 0, ClickType.RIGHT);
        assertEquals(List.of("PAPER Alex", "STONE Alex"), log);
    }

    @Test
    void clicksThatReachNoItemRunNothing() {
        Menu menu = new Menu("Shop", 9);
        menu.setItem(0, item(Material.PAPER, true)).build().open(player);
        Inventory inventory = menu.getInventory();

        // Slot 4 holds no item, so nothing runs and the click stays uncancelled.
        assertFalse(click(player, inventory, 4, ClickType.LEFT).isCancelled());
        // Slot 9 lies past the last slot of a 9-slot menu; the click must pass without error and
        // uncancelled.
        assertFalse(click(player, inventory, 9, ClickType.LEFT).isCancelled());
        // No clicked inventory: nothing runs and nothing is thrown.
        assertFalse(click(player, null, 0, ClickType.LEFT).isCancelled());
        // An event that arrives already cancelled runs no action, even though slot 0 holds PAPER
        // with a LEFT action.
        InventoryClickEvent cancelled = new InventoryClickEvent(player, inventory, 0, ClickType.LEFT);
        cancelled.setCancelled(true);
        Bukkit.getPluginManager().callEvent(cancelled);
        // Holder null and 36 slots, standing for the player's own inventory below the menu; the
        // event's getInventory still gives the open menu.
        Inventory own = new Inventory(null, 36, "Alex");
        // A shift-click in the player's own inventory is cancelled while a menu is open; the plain
        // click below is not.
        assertTrue(click(player, own, 30, ClickType.SHIFT_LEFT).isCancelled());
        assertFalse(click(player, own, 30, ClickType.LEFT).isCancelled());
        // None of the clicks above ran an action.
        assertEquals(List.of(), log);
    }

    @Test
    void openAndCloseActionsRun() {
        Menu menu = new Menu("Shop", 9);
        // Both hooks return false from doCancel, so neither blocks.
        menu.setOpenAction(action(log, "open", false)).setCloseAction(action(log, "close", false)).build().open(player);
        assertSame(menu.getInventory(), player.getOpenInventory());
        // Closing fires the close event that runs the close hook, after which nothing is open.
        player.closeInventory();
        assertEquals(List.of("open", "close"), log);
        assertNull(player.getOpenInventory());
    }

    @Test
    void cancellingActionsKeepAMenuShutOrOpen() {
        Menu shut = new Menu("Shut", 9);
        // The open hook still runs before its true doCancel keeps the inventory shut, so refused
        // is logged.
        shut.setOpenAction(action(log, "refused", true)).build().open(player);
        assertNull(player.getOpenInventory());

        Menu kept = new Menu("Kept", 9);
        kept.setCloseAction(action(log, "kept", true)).build().open(player);
        // A close hook returning true makes the menu open again right after the player closes it.
        player.closeInventory();
        assertSame(kept.getInventory(), player.getOpenInventory());
        assertEquals(List.of("refused", "kept"), log);
    }

    @Test
    void changingABuiltMenu() {
        Menu menu = new Menu("Shop", 9);
        menu.setItem(0, item(Material.PAPER, true)).build();
        // A bare ItemStack changes the stack of slot 0's item, and updateItem writes it into the
        // built inventory.
        menu.setItem(0, new ItemStack(Material.STONE, 1)).updateItem(0);
        assertEquals(Material.STONE, menu.getInventory().getItem(0).getType());

        MenuItem original = item(Material.PAPER, true);
        HashMap<Integer, MenuItem> items = new HashMap<>();
        items.put(0, original);
        // The cast is needed because setItems is not declared to return Menu.
        Menu copy = (Menu) new Menu("Copy", 9).setItems(items);
        MenuRow row = new MenuRow("row", 0);
        InteractAction close = action(log, "close", false);
        copy.setRow("row", row).setCloseAction(close);
        // clone keeps the same row and close hook objects but not the same item stacks, as the
        // lines below show.
        Menu clone = copy.clone();
        assertSame(row, clone.getRow("row"));
        assertSame(close, clone.getCloseAction());
        // Changing the original's stack and the copy's stack still leaves the clone's item PAPER,
        // so clone made its own stack.
        original.getItem().setType(Material.ARROW);
        copy.getItem(0).getItem().setType(Material.STONE);
        assertEquals(Material.STONE, copy.getItem(0).getItem().getType());
        assertEquals(Material.PAPER, clone.getItem(0).getItem().getType());
    }
}
