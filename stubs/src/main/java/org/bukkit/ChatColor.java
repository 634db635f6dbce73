// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum ChatColor {
    /**
     * Only seven of Bukkit's color and format codes exist here.
     */
    RED('c'), GREEN('a'), GOLD('6'), GRAY('7'), AQUA('b'), DARK_RED('4'), DARK_PURPLE('5');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
