/* Stand-in for the Bukkit server API (see README): only what MenuAPI, its example and its tests call. */
package org.bukkit.enchantments;

public enum Enchantment {
    SHARPNESS, UNBREAKING, EFFICIENCY, MENDING
}
