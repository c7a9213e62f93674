/*
 * Replaces join and quit messages with the config templates messages.join and messages.leave,
 * filling %player% and translating & colour codes. It also cancels every creature spawn whose
 * reason is not COMMAND.
 */
package me.belrezo.commandcore.listeners;

import me.belrezo.commandcore.Main;
import me.belrezo.commandcore.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.setJoinMessage(Utils.color(Main.plugin().getConfig().getString("messages.join").replace("%player%", e.getPlayer().getName())));
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        e.setQuitMessage(Utils.color(Main.plugin().getConfig().getString("messages.leave").replace("%player%", e.getPlayer().getName())));
    }

    @EventHandler
    public void onSpawn(CreatureSpawnEvent e) {
        // Natural, spawner, breeding and every other non-command reason take this branch, so only
        // command-spawned creatures appear.
        if(!(e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.COMMAND))) {
            e.setCancelled(true);
        }
    }
}
