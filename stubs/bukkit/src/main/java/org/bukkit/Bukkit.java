/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    /**
     * Any size works; Bukkit demands a multiple of nine.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }
}
