/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.inventory;

public interface InventoryHolder {

    public Inventory getInventory();
}
