/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, DOUBLE_CLICK, DROP
}
