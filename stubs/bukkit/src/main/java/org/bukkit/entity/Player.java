/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class Player {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Null when nothing is open; Bukkit's getOpenInventory returns an InventoryView, never null,
     * showing the player's own inventory when no window is open.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Closes the open inventory first; the new one opens only if no listener cancels the open event. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            openInventory = inventory;
        }
    }

    /** Clears the open inventory before the close event, so a listener may open it again. */
    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed == null) {
            return;
        }
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }
}
