/*
 * Translates '&' colour codes in text into Bukkit chat colours for item names and lore.
 */
package nl.vellevan.menuapi.item;

import org.bukkit.ChatColor;

public class Color {

    private static int[] colorCode;

    static {
        initColorCode();
    }

    public static String parse(String text) {
        // Null or empty text is returned as it is.
        if(isNotNull(text) && !isNonZero((text.isEmpty() ? 1 : 0))) {
            text = ChatColor.translateAlternateColorCodes((char) colorCode[0], text);
        }

        return text;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initColorCode() {
        colorCode = new int[1];
        colorCode[0] = '&';
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
