/*
 * Returns nothing, so whether a click is cancelled is left to the MenuItem's own flag.
 */
package nl.vellevan.menuapi.action;

import org.bukkit.entity.Player;

/**
 * What a MenuItem runs for a click type. Plug-ins hand in their own, a lambda will do.
 */
public interface MenuAction {

    public void execute(Player player);
}
