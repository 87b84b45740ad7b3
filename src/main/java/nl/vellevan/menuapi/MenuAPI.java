/*
 * Registers one MenuListener with Bukkit's plugin manager for the first non-null plugin given.
 * After that the static flag makes every later call do nothing.
 */
package nl.vellevan.menuapi;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class MenuAPI {
	
	private static boolean registered = false;
	
	public static void register(Plugin plugin) {
		if (zero(registered ? 1 : 0) && !isNull(plugin)) {
			Bukkit.getPluginManager().registerEvents(new MenuListener(), plugin);
			registered = true;
		}
	}
	
	private static boolean isNull(Object obj) {
		return obj == null;
	}
	
	private static boolean zero(int value) {
		return value == 0;
	}
	
}
