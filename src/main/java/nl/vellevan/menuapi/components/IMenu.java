/*
 * Defines the menu contract that MenuListener relies on: a menu is a Bukkit InventoryHolder, so an
 * inventory whose holder is the menu leads back to it on each event. Setters return the menu for
 * chaining, items are keyed by slot, and rows are named by string id.
 */
package nl.vellevan.menuapi.components;

import java.util.HashMap;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface IMenu extends InventoryHolder {

    public InteractAction getCloseAction();
    public IMenu setCloseAction(InteractAction action);

    public InteractAction getOpenAction();
    public IMenu setOpenAction(InteractAction action);

    public String getTitle();
    public IMenu setTitle(String title);

    public HashMap<Integer, MenuItem> getItems();
    public IMenu setItems(HashMap<Integer, MenuItem> items);

    public IMenu setItem(int slot, MenuItem item);
    public IMenu setItem(int slot, ItemStack item);
    public MenuItem getItem(int slot);

    public MenuRow getRow(String id);
    public IMenu setRow(String id, MenuRow row);

    public Inventory getInventory();

    public IMenu build();
    public IMenu updateItem(int slot);
    public void open(Player p);
    /**
     * The returned flag becomes the click event's cancelled state in MenuListener.
     */
    public boolean execute(Player p, int slot, ClickType clickType);

    public IMenu clone();
}
