/*
 * Redirects chat to staff when the sender holds commandcore.staffchat and either has toggled staff
 * chat on (StaffChat.staffchat) or starts the message with "# ". The message goes to every online
 * staffchat holder and to the console in a staff format, and public chat is cancelled.
 */
package me.belrezo.commandcore.listeners;

import me.belrezo.commandcore.liscmd.StaffChat;
import me.belrezo.commandcore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        // Without the permission, chat stays public even if the UUID is in the toggle set.
        if(!(p.hasPermission("commandcore.staffchat"))) return;
        if(StaffChat.staffchat.contains(p.getUniqueId()) || msg.startsWith("# ")) {
            for(Player player : Bukkit.getOnlinePlayers()) {
                if(player.hasPermission("commandcore.staffchat")) {
                    player.sendMessage(Utils.color("&7[&3&lS&7] &3" + p.getName() + "&7: &b" + msg.replace("# ", "")));
                }
            }
            Bukkit.getConsoleSender().sendMessage(Utils.color("&7[&3&lS&7] &3" + p.getName() + "&7: &b" + msg.replace("# ", "")));
            e.setCancelled(true);
        }
    }
}
