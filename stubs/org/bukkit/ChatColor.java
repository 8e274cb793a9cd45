// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    RED, GOLD;

    @Override
    public String toString() {
        return "\u00a7" + (this == RED ? 'c' : '6');
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Uppercase codes stay untranslated here, unlike Bukkit.
        return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
    }
}
