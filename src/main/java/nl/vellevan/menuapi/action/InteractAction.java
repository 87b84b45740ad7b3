/*
 * Hooks run when a menu opens or closes; a true doCancel blocks that step.
 */
package nl.vellevan.menuapi.action;

import org.bukkit.entity.Player;

/**
 * A menu's open or close action. doCancel is asked after execute has run.
 */
public interface InteractAction {

    public void execute(Player player);

    public boolean doCancel();
}
