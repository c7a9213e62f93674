/*
 * Holds shared chat prefix and error texts and two broadcasters that translate & colour codes
 * before sending. messages() builds a new instance on each call, which carries only these constant
 * strings.
 */
package me.belrezo.commandcore.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageUtil {

    public static MessageUtil messages() {
        return new MessageUtil();
    }

    public final String PREFIX = "&8[&bCommandCore&8] ";
    public final String BYPASS = "&8[&bCommandCore&8] &cThe specified player has a bypass for this command!";
    public final String INVALID_PLAYER = "&8[&bCommandCore&8] &cYou must provide a valid online player!";
    public final String NO_PERM = "&cInsufficient permissions.";
    public final String NOT_PLAYER = "&8[&bCommandCore&8] &cThis command may only be executed by a player!";

    /**
     * Sends to each online commandcore.staff holder and also to the console, each with an [S] tag.
     */
    public void notifyStaff(String message) {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player.hasPermission("commandcore.staff")) {
                player.sendMessage(Utils.color("&b[S] &r" + message));
            }
        }
        Bukkit.getConsoleSender().sendMessage(Utils.color("&b[S] &r" + message));
    }

    /**
     * Unlike notifyStaff, adds no tag and skips the console.
     */
    public void broadcastToPerm(String message, String permission) {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player.hasPermission(permission)) {
                player.sendMessage(Utils.color(message));
            }
        }
    }
}
