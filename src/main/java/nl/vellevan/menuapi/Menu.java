/*
 * Holds a menu's title, size, slot items and named rows, and turns them into a Bukkit inventory.
 * Configure it through the chainable setters, then call build(), which creates the inventory and
 * fills it with row items and then slot items. open() and updateItem() work on the inventory that
 * build() made. execute() finds the item in a clicked slot and runs its actions for that click
 * type.
 */
package nl.vellevan.menuapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.action.MenuAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.item.Color;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements IMenu {
	
	private String title;
	/**
	 * Slot count that bounds the slots accepted by setItem and execute; it is rounded up to a
	 * multiple of 9 only when the inventory is built.
	 */
	private int size;
	
	/**
	 * Null until build() runs.
	 */
	private Inventory inventory;
	/**
	 * Keyed by slot index from 0 to size-1. build() writes these after the rows, so they win when
	 * a slot is shared.
	 */
	private HashMap<Integer, MenuItem> items;
	/**
	 * Keyed by non-empty name; each row's item keys are offsets added to that row's index.
	 */
	private HashMap<String, MenuRow> rows;
	
	private InteractAction open;
	private InteractAction close;
	
	public Menu(String title, int size) {
		this.items = new HashMap<>();
		this.rows = new HashMap<>();
		this.title = title;
		this.size = size;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public IMenu setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public IMenu setSize(int size) {
		this.size = size;
		return this;
	}
	
	public int getSize() {
		return size;
	}
	
	@Override
	public IMenu setOpenAction(InteractAction action) {
		this.open = action;
		return this;
	}
	
	@Override
	public InteractAction getOpenAction() {
		return open;
	}
	
	@Override
	public IMenu setCloseAction(InteractAction action) {
		this.close = action;
		return this;
	}
	
	@Override
	public InteractAction getCloseAction() {
		return close;
	}
	
	@Override
	public Inventory getInventory() {
		return inventory;
	}
	
	@Override
	public void open(Player sender) {
		// Before build() there is no inventory, so the call does nothing.
		if (isNull(inventory)) return;
		sender.openInventory(inventory);
	}
	
	@Override
	public boolean execute(Player sender, int slot, ClickType type) {
		if (isNull(sender) || isNull(type)) return false;
		
		// The slot must be within 0..size-1, so size 27 rejects slot 27.
		if (!isNotNegative(slot) || isAtLeast(slot, size)) return false;
		
		MenuItem item = getItem(slot);
		if (isNull(item)) return false;
		
		// Actions run in list order for the exact click type; a null or empty list runs nothing.
		ArrayList<MenuAction> actions = item.getActions(type);
		
		if (isNotNull(actions) && !actions.isEmpty())
			for (Iterator<MenuAction> i = actions.iterator(); i.hasNext();) {
				i.next().execute(sender);
			}
		
		// The result is the item's doCancel flag, even when no action ran.
		return item.doCancel();
	}
	
	@Override
	public IMenu setRow(String name, MenuRow row) {
		// Null or empty names and null rows are ignored; a repeated name replaces the earlier row.
		if (!isNotNull(name) || isNonZero(name.isEmpty() ? 1 : 0)) return this;
		if (isNull(row)) return this;
		rows.put(name, row);
		return this;
	}
	
	@Override
	public IMenu setItem(int slot, ItemStack stack) {
		// Changes only an item already in the slot, and an empty slot stays empty. The inventory
		// is not touched until updateItem or build.
		MenuItem item = getItem(slot);
		if (isNull(item)) return this;
		
		item.setItem(stack);
		return this;
	}
	
	@Override
	public IMenu setItem(int slot, MenuItem item) {
		// Out-of-range slots are ignored; a null item is stored as given.
		if (!isNotNegative(slot) || isAtLeast(slot, size)) return this;
		items.put(slot, item);
		return this;
	}
	
	@Override
	public MenuItem getItem(int slot) {
		// Returns null for a slot with no entry.
		return (zero(items.containsKey(slot) ? 1 : 0)) ? null : items.get(slot);
	}
	
	@Override
	public MenuRow getRow(String name) {
		if (!isNotNull(name) || isNonZero(name.isEmpty() ? 1 : 0)) return null;
		return (zero(rows.containsKey(name) ? 1 : 0)) ? null : rows.get(name);
	}
	
	@Override
	public HashMap<Integer, MenuItem> getItems() {
		// Returns the live map, so edits made through it change this menu.
		return items;
	}
	
	@Override
	public IMenu setItems(HashMap<Integer, MenuItem> items) {
		// Copies the map and clones each item, so later edits to the caller's map or items do not
		// reach this menu.
		this.items = new HashMap<>(items);
		this.items.replaceAll((i, v) -> v.clone());
		return this;
	}
	
	@Override
	public IMenu updateItem(int slot) {
		MenuItem item = getItem(slot);
		if (isNull(item)) return this;
		// Pushes the item's current stack into the inventory that build() made.
		inventory.setItem(slot, item.getItem());
		return this;
	}
	
	@Override
	public IMenu build() {
		// The inventory size is rounded up to a multiple of 9, so size 10 gives 18 slots. This
		// menu is passed as the inventory's holder.
		inventory = Bukkit.createInventory(this, toSize(size, 9), Color.parse(title));
		
		for (Iterator<MenuRow> i = rows.values().iterator(); i.hasNext();) {
			MenuRow row = i.next();
			HashMap<Integer, MenuItem> list = row.getItems();
			
			for (Iterator<Map.Entry<Integer, MenuItem>> x = list.entrySet().iterator(); x.hasNext();) {
				Map.Entry<Integer, MenuItem> item = x.next();
				// Row index plus key must be below size: index 18 with key 9 gives 27, which is
				// skipped for size 27.
				if (!isLessThan(row.getIndex() + item.getKey(), size)) continue;
				inventory.setItem(row.getIndex() + item.getKey(), item.getValue().getItem());
			}
		}
		
		// Slot items go in after the rows and overwrite any row item in the same slot.
		for (Iterator<Map.Entry<Integer, MenuItem>> i = items.entrySet().iterator(); i.hasNext();) {
			Map.Entry<Integer, MenuItem> next = i.next();
			if (!isLessThan(next.getKey(), size)) continue;
			inventory.setItem(next.getKey(), next.getValue().getItem());
		}
		
		return this;
	}
	
	@Override
	public Menu clone() {
		// Copies the title, size, cloned items, rows and actions. The copy needs build().
		Menu menu = new Menu(title, size);
		
		menu.setItems(items);
		// The copy holds the same MenuRow objects, not copies of them.
		rows.forEach(menu::setRow);
		menu.setOpenAction(open);
		menu.setCloseAction(close);
		
		return menu;
	}
	
	// Rounds size up to the next multiple of toMul
	static int toSize(int size, int toMul) {
		// With toMul 9, size 10 has remainder 1 and becomes 10+8 = 18, and 27 stays 27. A negative
		// remainder leaves size unchanged.
		int remainder = size % toMul;
		
		if (isPositive(remainder)) size += toMul - remainder;
		
		return size;
	}
	
	private static boolean isNotNegative(int value) {
		return value >= 0;
	}
	
	private static boolean isAtLeast(int value, int bound) {
		return value >= bound;
	}
	
	private static boolean isNull(Object obj) {
		return obj == null;
	}
	
	private static boolean isPositive(int value) {
		return value > 0;
	}
	
	private static boolean isNotNull(Object obj) {
		return obj != null;
	}
	
	private static boolean isLessThan(int value, int bound) {
		return value < bound;
	}
	
	private static boolean zero(int value) {
		return value == 0;
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
}
