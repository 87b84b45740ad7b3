/*
 * Routes Bukkit inventory open, click and close events to menus whose inventory holder is an
 * IMenu, and leaves every other inventory alone. Plain menus use their own open and close actions.
 * A MenuPage hands those events to its parent MultiMenu, which acts only when that page is the
 * player's active page. Clicks go to the menu's execute, whose result decides whether the click is
 * cancelled. Conditions are turned into 1 or 0 and tested with isZero or isNonZero, so isZero(x ?
 * 1 : 0) reads as "not x".
 */
package nl.vellevan.menuapi;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.multi.MenuPage;
import nl.vellevan.menuapi.multi.MultiMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class MenuListener implements Listener {

    @EventHandler
    public void onClose(InventoryCloseEvent e) {

        Player p = (Player) e.getPlayer();
        Inventory inventory = e.getInventory();

        if(isZero((inventory.getHolder() instanceof IMenu ? 1 : 0))) {
            return;
        }

        // IS A DEFAULT MENU
        if(isZero((inventory.getHolder() instanceof MenuPage ? 1 : 0))) {
            IMenu menu = (IMenu) inventory.getHolder();
            InteractAction action = menu.getCloseAction();
            if(isNull(action)) return;

            // The close action runs first; if it asks to cancel, the same menu is opened again,
            // which keeps the player in it.
            action.execute(p);
            if(isNonZero((action.doCancel() ? 1 : 0))) {
                menu.open(p);
            }
            return;
        }

        // IS A MULTI PAGE MENU
        MenuPage menu = (MenuPage) inventory.getHolder();
        MultiMenu multi = menu.getParent();
        // Closing a page that isActivePage does not report as this player's active page runs no
        // close action.
        if(isZero((multi.isActivePage(p.getUniqueId(), menu) ? 1 : 0))) {
            return;
        }

        InteractAction action = multi.getCloseAction();
        if(isNull(action)) return;

        action.execute(p);
        // On cancel only the current page is reopened; otherwise the MultiMenu's own close is
        // called for the player.
        if(isNonZero((action.doCancel() ? 1 : 0))) {
            menu.open(p);
        } else {
            multi.close(p);
        }

    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // A click outside any inventory window has no clicked inventory.
        if(isNull(e.getClickedInventory())) return;
        Inventory inventory = e.getClickedInventory();

        if(isZero((inventory.getHolder() instanceof IMenu ? 1 : 0))) {
            // A shift-click in the player's own inventory would move the item into the open menu.
            if(e.isShiftClick() && e.getInventory().getHolder() instanceof IMenu) e.setCancelled(true);
            return;
        }
        // A click already cancelled by another handler is not passed to the menu.
        if(isNonZero((e.isCancelled() ? 1 : 0))) return;
        Player p = (Player) e.getWhoClicked();

        // The clicked inventory is the menu here, so its raw slots count from 0 just like the
        // menu's own slots.
        int slot = e.getRawSlot();
        ClickType clickType = e.getClick();

        IMenu menu = (IMenu) inventory.getHolder();
        // The menu's execute supplies the cancel flag: true keeps the item in place, false lets
        // the click go through.
        e.setCancelled(menu.execute(p, slot, clickType));

    }

    @EventHandler
    public void onOpen(InventoryOpenEvent e) {

        Player p = (Player) e.getPlayer();
        Inventory inventory = e.getInventory();

        if(isZero((inventory.getHolder() instanceof IMenu ? 1 : 0))) {
            return;
        }

        // IS A DEFAULT MENU
        if(isZero((inventory.getHolder() instanceof MenuPage ? 1 : 0))) {
            IMenu menu = (IMenu) inventory.getHolder();

            InteractAction action = menu.getOpenAction();
            if(isNull(action)) return;

            action.execute(p);
            // Cancelling the open event keeps the inventory from opening when the open action asks
            // to cancel.
            e.setCancelled(action.doCancel());
            return;
        }

        // IS A MULTI PAGE MENU
        MenuPage menu = (MenuPage) inventory.getHolder();
        MultiMenu multi = menu.getParent();
        if(isZero((multi.isActivePage(p.getUniqueId(), menu) ? 1 : 0))) {
            return;
        }

        InteractAction action = multi.getOpenAction();
        if(isNull(action)) return;

        action.execute(p);
        e.setCancelled(action.doCancel());

    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
