/*
 * Plugin entry point: on enable it stores itself for the static accessor, writes the default
 * config when absent, registers three listeners and the freeze and staffchat executors, then
 * starts the repeating frozen-player task.
 */
package me.belrezo.commandcore;

import me.belrezo.commandcore.liscmd.Freeze;
import me.belrezo.commandcore.liscmd.StaffChat;
import me.belrezo.commandcore.listeners.Events;
import me.belrezo.commandcore.listeners.FreezeListener;
import me.belrezo.commandcore.listeners.StaffChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;

    public static Main plugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new Events(), this);
        Bukkit.getPluginManager().registerEvents(new FreezeListener(), this);
        Bukkit.getPluginManager().registerEvents(new StaffChatListener(), this);
        getCommand("freeze").setExecutor(new Freeze());
        getCommand("staffchat").setExecutor(new StaffChat());
        // Delay and period are in server ticks; at 20 ticks a second, 1200 means the first run
        // comes after one minute and then one every minute.
        Bukkit.getScheduler().runTaskTimer(this, FreezeListener.frozenRunnable(), 1200L, 1200L);
    }
}
