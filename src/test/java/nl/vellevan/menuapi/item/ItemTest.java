/*
 * Checks the item layer on its own, without a menu or events. It covers the action lists a
 * MenuItem keeps per click type and how clone copies them, and MenuRow's slot cap and its
 * replacement of stacks. It also covers ItemBuilder's edits to a stack's meta and enchantments,
 * and Color.parse's & code translation. Every result is read back through getters, so builder
 * changes count only once they are stored on the stack.
 */
package nl.vellevan.menuapi.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.vellevan.menuapi.action.MenuAction;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ItemTest {

    /**
     * A no-op action; one instance is added many times and the lists are compared by equality.
     */
    final MenuAction action = p -> { };

    @Test
    void menuItemActionsPerClickType() {
        MenuItem item = new MenuItem(new ItemStack(Material.PAPER, 1), true);
        // Adding the same action twice to one type keeps both, in order.
        item.addActions(ClickType.LEFT, action).addActions(ClickType.LEFT, action);
        // The list form adds the action to each listed type.
        item.addActions(List.of(ClickType.RIGHT, ClickType.DROP), action);
        assertEquals(List.of(action, action), item.getActions(ClickType.LEFT));
        assertEquals(List.of(action), item.getActions(ClickType.DROP));
        // A type that never got an action gives null, not an empty list.
        assertNull(item.getActions(ClickType.MIDDLE));
        // Adding to a clone leaves the original's LEFT list at two and MIDDLE still null, so clone
        // does not share the lists.
        item.clone().addActions(ClickType.LEFT, action).addActions(ClickType.MIDDLE, action);
        assertEquals(2, item.getActions(ClickType.LEFT).size());
        assertNull(item.getActions(ClickType.MIDDLE));

        // With no type given, the action is added to every ClickType.
        item.addActions(action);
        for (ClickType type : ClickType.values()) assertTrue(item.getActions(type).contains(action), type.name());
    }

    @Test
    void menuRowDropsSlotsAboveItsCapAndOnlyReplacesStacks() {
        MenuRow row = new MenuRow("row", 5);
        MenuItem item = new MenuItem(new ItemStack(Material.PAPER, 1), true);
        // A row made with 5 keeps slot 48 and silently drops 49.
        row.setItem(48, item).setItem(49, item);
        assertEquals(Set.of(48), row.getItems().keySet());

        ItemStack stone = new ItemStack(Material.STONE, 1);
        // Giving a bare stack replaces the stack inside slot 48's existing MenuItem and does
        // nothing on empty slot 0.
        row.setItem(48, stone).setItem(0, stone);
        assertSame(stone, item.getItem());
        assertNull(row.getItem(0));
    }

    @Test
    void itemBuilderEditsTheStack() {
        // Every string's & codes are translated; addLore appends after the lines given to setLore.
        ItemBuilder builder = new ItemBuilder(Material.PAPER).setName("&aName").setLore(new ArrayList<>(List.of("&7one")))
                .addLore("&7two").addFlag(ItemFlag.HIDE_ENCHANTS).setUnbreakable(true).setCustomModelData(7);
        ItemMeta meta = builder.getItem().getItemMeta();
        assertEquals("\u00a7aName", meta.getDisplayName());
        assertEquals(List.of("\u00a77one", "\u00a77two"), meta.getLore());
        assertEquals(Set.of(ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());
        assertTrue(meta.isUnbreakable());
        assertEquals(7, meta.getCustomModelData());

        // clone copies the stack, so setType on the clone leaves the original PAPER.
        ItemBuilder clone = builder.clone().setType(Material.STONE);
        assertEquals(Material.PAPER, builder.getItem().getType());
        assertEquals(Material.STONE, clone.getItem().getType());
    }

    @Test
    void addEnchantmentAddsAndSetEnchantmentReplaces() {
        // addEnchantment keeps earlier ones, so two calls give two enchantments.
        ItemBuilder builder = new ItemBuilder(Material.DIAMOND_SWORD).addEnchantment(Enchantment.SHARPNESS, 1)
                .addEnchantment(Enchantment.MENDING, 1);
        assertEquals(2, builder.getItem().getItemMeta().getEnchants().size());

        // setEnchantment with one enchantment drops all others; the map form below replaces the
        // whole set too.
        builder.setEnchantment(Enchantment.UNBREAKING, 2);
        assertEquals(Map.of(Enchantment.UNBREAKING, 2), builder.getItem().getItemMeta().getEnchants());

        builder.setEnchantment(new HashMap<>(Map.of(Enchantment.EFFICIENCY, 3)));
        assertEquals(Map.of(Enchantment.EFFICIENCY, 3), builder.getItem().getItemMeta().getEnchants());
    }

    @Test
    void colorParseTranslatesAmpersandCodes() {
        // An uppercase code letter becomes lowercase, and an & followed by a space is left as it
        // is; null gives null and empty gives empty.
        assertEquals("\u00a7aGreen \u00a7lbold & plain", Color.parse("&aGreen &Lbold & plain"));
        assertNull(Color.parse(null));
        assertEquals("", Color.parse(""));
    }
}
