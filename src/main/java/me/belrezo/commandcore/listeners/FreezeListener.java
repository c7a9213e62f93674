/*
 * Enforces the freeze held in Freeze.frozen (player UUIDs) and Freeze.frozenTime (freeze start in
 * milliseconds). Moves, jumps, inventory clicks and player-on-player hits that involve a frozen
 * player are cancelled. A frozen player's chat reaches only holders of commandcore.freeze.
 * frozenRunnable builds a task that, on each run, reminds every frozen online player of the
 * countdown or tells staff it has run out. On quit, staff are told and the player's entries are
 * removed from both collections.
 */
package me.belrezo.commandcore.listeners;

import com.destroystokyo.paper.event.player.PlayerJumpEvent;

import me.belrezo.commandcore.liscmd.Freeze;
import me.belrezo.commandcore.utils.MessageUtil;
import me.belrezo.commandcore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FreezeListener implements Listener {

    // How long a frozen player has to join the waiting room, in milliseconds
    private static final long time = 301000L;

    /**
     * Returns whole minutes from the deadline (freeze start + time), negative while the deadline
     * is ahead, or -1 with no stored start. Java division truncates toward zero: 60 s after
     * freezing, 60000 - 301000 = -241000 ms, which is -241 s and -4 minutes.
     */
    private static long getRemainingMinutes(Player player) {
        if (!Freeze.frozenTime.containsKey(player.getUniqueId())) return -1;
        return ((((System.currentTimeMillis() - time) - Freeze.frozenTime.get(player.getUniqueId())) / 1000) / 60);
    }

    /**
     * Returns the seconds part of the same countdown, or 0 once the deadline has passed. For -241
     * s, -241 % 60 is -1, because the remainder keeps the dividend's sign.
     */
    private static long getRemainingSeconds(Player player) {
        if (!Freeze.frozenTime.containsKey(player.getUniqueId())) return -1;
        if ((System.currentTimeMillis() - time) - Freeze.frozenTime.get(player.getUniqueId()) >= 0) return 0;
        return ((((System.currentTimeMillis() - time) - Freeze.frozenTime.get(player.getUniqueId())) / 1000) % 60);
    }

    public static Runnable frozenRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                for(Player player : Bukkit.getOnlinePlayers()) {
                    if(Freeze.frozen.contains(player.getUniqueId())) {
                        // The expiry notice goes out once seconds read 0 and minutes are not negative.
                        if(getRemainingSeconds(player) == 0 && getRemainingMinutes(player) >= 0) {
                            // The minutes test sends exact-minute marks such as -240 s to the
                            // reminder branch, because there seconds read 0 but minutes read -4.
                            MessageUtil.messages().notifyStaff("&3" + player.getName() + "&b's frozen time has expired.");
                        } else {
                            // Both values are negative before the deadline, so stripping "-"
                            // prints 4 minutes 1 seconds for -241 s.
                            player.sendMessage(Utils.color("&8\n&c&lYou have been frozen by as staff member.\n&c&lPlease join a waiting room here: &e&ldiscord.gg/link\n&c&lYou must join in &e&l" + String.valueOf(getRemainingMinutes(player)).replace("-", "") + " minutes " + String.valueOf(getRemainingSeconds(player)).replace("-", "") + " seconds.\n&c&lYou will be banned if you disconnect.\n&8"));
                        }
                    }
                }
            }
        };
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(Freeze.frozen.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onJump(PlayerJumpEvent e) {
        Player p = e.getPlayer();
        if(Freeze.frozen.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player p = (Player)e.getWhoClicked();
        if(Freeze.frozen.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if(Freeze.frozen.contains(p.getUniqueId())) {
            // notifyStaff runs at most once, and only if some online player holds
            // commandcore.freeze. The break stops further calls.
            for(Player player : Bukkit.getOnlinePlayers()) {
                if(player.hasPermission("commandcore.freeze")) {
                    if(e.getReason().equals(PlayerQuitEvent.QuitReason.DISCONNECTED)) {
                        MessageUtil.messages().notifyStaff("&3" + p.getName() + " &bleft whilst frozen.");
                    } else {
                        MessageUtil.messages().notifyStaff("&3" + p.getName() + " &bwas kicked whilst frozen.");
                    }
                    break;
                }
            }
            // Removing both entries means a rejoining player starts unfrozen and leaves no stale
            // start time behind.
            Freeze.frozen.remove(p.getUniqueId());
            Freeze.frozenTime.remove(p.getUniqueId());
        }
    }

    @EventHandler
    public void onPunch(EntityDamageByEntityEvent e) {
        if(!e.getEntity().getType().equals(EntityType.PLAYER)) {
            return;
        }
        if(!e.getDamager().getType().equals(EntityType.PLAYER)) {
            return;
        }
        Player damaged = (Player)e.getEntity();
        Player damager = (Player)e.getDamager();
        // The hit is blocked whether the frozen player is the target or the attacker.
        if(Freeze.frozen.contains(damaged.getUniqueId()) || Freeze.frozen.contains(damager.getUniqueId())) {
            if(damager != damaged) damager.sendMessage(Utils.color("&cThe player &d" + damaged.getName() + " &cis frozen therefore he cannot be hit."));
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // The public message is cancelled, but freeze holders see it tagged as filtered and the
        // sender gets a copy, so it looks sent to them.
        if(Freeze.frozen.contains(p.getUniqueId())) {
            MessageUtil.messages().broadcastToPerm("&c[Filtered] &r" + p.getName() + "&7: " + e.getMessage(),"commandcore.freeze");
            p.sendMessage(Utils.color("<" + p.getName() + "> " + e.getMessage()));
            e.setCancelled(true);
        }
    }
}
