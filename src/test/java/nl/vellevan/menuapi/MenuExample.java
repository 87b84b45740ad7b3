/*
 * Runs the library end to end without a server, printing each result. It registers with MenuAPI
 * and builds a shop menu from item stacks, a border row and open and close hooks. It then opens
 * the menu, fires two left clicks through Bukkit's static plugin manager and closes it. After that
 * it builds a two-page menu, opens its second page and prints every filled slot there. Build must
 * come before open, because an unbuilt menu opens nothing.
 */
package nl.vellevan.menuapi;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.ItemBuilder;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;
import nl.vellevan.menuapi.multi.MultiMenu;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Uses the library as a plug-in would, with the Bukkit stand-in playing the server.
 */
public class MenuExample {

    public static void main(String[] args) {
        // Clicks reach menus only through listeners in Bukkit's static plugin manager, so
        // registering comes before any click.
        MenuAPI.register(new Plugin() {});
        Player player = new Player("Alex");

        // The true flag makes a click on this item come back cancelled; its one action is bound to
        // LEFT, so other click types run nothing.
        MenuItem buy = new MenuItem(new ItemBuilder(Material.PAPER).setName("&aBuy").setLore("&7Costs 5 coins").getItem(), true)
                .addActions(ClickType.LEFT, p -> System.out.println("action: " + p.getName() + " bought paper"));
        MenuRow border = new MenuRow("border", 9);
        border.setItem(0, new MenuItem(new ItemBuilder(Material.BARRIER).setName("&cBorder").getItem(), true));

        // Asks for 12 slots; build gives the inventory a rounded-up size (MenuTest shows 10
        // becoming 18).
        Menu shop = new Menu("&6Shop", 12);
        shop.setItem(0, buy).setItem(1, new MenuItem(new ItemBuilder(Material.STONE).setName("&7Stone").getItem(), false))
                .setRow("border", border)
                .setOpenAction(action("open", false)).setCloseAction(action("close", false));
        // build creates the inventory that open shows; the open hook returns false from doCancel,
        // so the menu does open.
        shop.build().open(player);
        // The title prints with its & code already turned into a section-sign colour code.
        System.out.println("opened '" + player.getOpenInventory().getTitle() + "' with " + player.getOpenInventory().getSize() + " slots");
        // Slot 0 holds the paper, whose cancel flag is true, so this prints the buy message and
        // then cancelled true.
        click(player, 0);
        click(player, 5);
        // Fires the close event, which runs the close hook; it returns false, so the menu stays
        // shut.
        player.closeInventory();

        // Page sizes 9 and 18 put global slots 0 to 8 on page 1 and 9 to 26 on page 2.
        MultiMenu pages = new MultiMenu("&bPages", new ArrayList<>(List.of(9, 18)));
        // Global slot 12 lands on page 2, slot 3 (12 minus page 1's 9 slots).
        pages.setItem(12, new MenuItem(new ItemBuilder(Material.ARROW).setName("&eNext").getItem(), true));
        pages.build();
        // Pages are numbered from 1.
        pages.open(player, 2);
        Inventory page = player.getOpenInventory();
        System.out.println("page 2 '" + page.getTitle() + "':");
        // Empty slots are null and skipped, so only slot 3 prints.
        for (int slot = 0; slot < page.getSize(); slot++) {
            ItemStack stack = page.getItem(slot);
            if (stack != null) System.out.println("  slot " + slot + ": " + stack.getType() + " " + stack.getItemMeta().getDisplayName());
        }
        player.closeInventory();
        // Prints null, because closing leaves no inventory open.
        System.out.println("open after close: " + player.getOpenInventory());
    }

    private static void click(Player player, int slot) {
        // The clicked inventory is the open menu's own, so this is a click in the top window.
        InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), slot, ClickType.LEFT);
        Bukkit.getPluginManager().callEvent(click);
        System.out.println("LEFT click on slot " + slot + ": cancelled " + click.isCancelled());
    }

    /**
     * Builds a hook that prints its name when run and returns the given cancel flag.
     */
    private static InteractAction action(String name, boolean cancel) {
        return new InteractAction() {
            public void execute(Player player) {
                System.out.println(name + " action: " + player.getName());
            }

            public boolean doCancel() {
                return cancel;
            }
        };
    }
}
