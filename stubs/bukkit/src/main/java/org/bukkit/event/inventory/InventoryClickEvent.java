/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final int rawSlot;
    private final ClickType click;
    private boolean cancelled;

    /** clickedInventory is null for a click outside the window. */
    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int rawSlot, ClickType click) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /**
     * Returned as passed in; Bukkit works it out from the event's view and raw slot.
     */
    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The top inventory of the clicker's open window, which may not be the clicked one. */
    public Inventory getInventory() {
        return whoClicked.getOpenInventory();
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
