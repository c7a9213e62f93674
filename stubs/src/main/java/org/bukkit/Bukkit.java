// Paper API and server stand-in: see README.md.
package org.bukkit;

import java.io.*;
import java.util.*;

import com.destroystokyo.paper.event.player.PlayerJumpEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final CommandSender console = () -> "console";
    private static final Timer timer = new Timer(true);
    private static JavaPlugin plugin;

    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    /**
     * Exact, case-sensitive lookup; Bukkit also matches an online name prefix, ignoring case.
     */
    public static Player getPlayer(String name) { return players.get(name); }
    public static CommandSender getConsoleSender() { return console; }
    /**
     * The plugin argument is ignored here.
     */
    public static PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
    public static BukkitScheduler getScheduler() {
        // Runs on a daemon Timer thread, one tick taken as 50 ms, unlike Bukkit, which runs timers
        // on the main server thread.
        return (plugin, task, delay, period) -> timer.scheduleAtFixedRate(new TimerTask() {
            public void run() { act(task); }
        }, delay * 50, period * 50);
    }

    public static void main(String[] args) throws Exception {
        start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Bukkit::act);
        timer.cancel();
    }

    public static void start() throws Exception {
        players.clear();
        listeners.clear();
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static synchronized void act(String line) {
        String[] a = line.trim().split(" +");
        if(a[0].equals("join")) players.put(a[1], new Player(a[1], List.of(a).subList(2, a.length)));
        Player player = players.get(a[1]);
        switch(a[0]) {
            case "join" -> System.out.println(call(new PlayerJoinEvent(player, a[1] + " joined the game")).getJoinMessage());
            case "quit" -> {
                var reason = PlayerQuitEvent.QuitReason.valueOf(a.length > 2 ? a[2] : "DISCONNECTED");
                System.out.println(call(new PlayerQuitEvent(player, a[1] + " left the game", reason)).getQuitMessage());
                players.remove(a[1]);
            }
            case "chat" -> {
                var chat = call(new AsyncPlayerChatEvent(player, line.trim().split(" +", 3)[2]));
                if(!chat.isCancelled()) System.out.println("<" + a[1] + "> " + chat.getMessage());
            }
            case "cmd" -> plugin.getCommand(a[2]).execute(a[1].equals("console") ? console : player, a[2], Arrays.copyOfRange(a, 3, a.length));
            default -> System.out.println(call(switch(a[0]) {
                case "move" -> new PlayerMoveEvent(player);
                case "jump" -> new PlayerJumpEvent(player);
                case "click" -> new InventoryClickEvent(player);
                case "hit" -> new EntityDamageByEntityEvent(entity(a[1]), entity(a[2]));
                default -> new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.valueOf(a[1]));
            }).isCancelled() ? "cancelled" : "allowed");
        }
    }

    private static synchronized void act(Runnable task) { task.run(); }

    private static <T extends Event> T call(T event) {
        // Calls handlers in registration order with no priorities or ignoreCancelled, unlike
        // Bukkit.
        for(Listener listener : listeners) for(var method : listener.getClass().getMethods()) {
            try {
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch(ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        return event;
    }

    private static Entity entity(String name) {
        return players.containsKey(name) ? players.get(name) : () -> EntityType.valueOf(name);
    }
}
