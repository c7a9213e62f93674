/*
 * Turns & colour codes into Minecraft's section-sign colour codes.
 */
package me.belrezo.commandcore.utils;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
