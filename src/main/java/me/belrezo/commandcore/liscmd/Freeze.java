/*
 * Handles the freeze command, which toggles a named online player between frozen and unfrozen
 * after permission, target and bypass checks, then tells staff through MessageUtil. The two public
 * static collections hold that state: frozen has the UUIDs, frozenTime the millisecond clock value
 * at which each freeze began.
 */
package me.belrezo.commandcore.liscmd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.belrezo.commandcore.utils.MessageUtil;
import me.belrezo.commandcore.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor {

    public static final Set<UUID> frozen = new HashSet<>();
    /**
     * Kept in step with frozen: an entry is put on freeze and removed on unfreeze.
     */
    public static final Map<UUID, Long> frozenTime = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("commandcore.freeze")) {
            sender.sendMessage(Utils.color(MessageUtil.messages().NO_PERM));
            return true;
        }
        // No argument gives null, so it shares the invalid-player reply with an unknown name.
        Player target = args.length == 0 ? null : Bukkit.getPlayer(args[0]);
        if(target == null) {
            sender.sendMessage(Utils.color(MessageUtil.messages().INVALID_PLAYER));
            return true;
        }
        if(target.hasPermission("commandcore.freeze.bypass")) {
            sender.sendMessage(Utils.color(MessageUtil.messages().BYPASS));
            return true;
        }
        // Set.remove returns true only when the UUID was present, so this one call both tests and
        // unfreezes; otherwise the player is frozen and the time stamped.
        if(frozen.remove(target.getUniqueId())) {
            frozenTime.remove(target.getUniqueId());
        } else {
            frozen.add(target.getUniqueId());
            frozenTime.put(target.getUniqueId(), System.currentTimeMillis());
        }
        // Checked after the toggle, so the text names the new state.
        MessageUtil.messages().notifyStaff("&3" + target.getName() + (frozen.contains(target.getUniqueId()) ? " &bwas frozen by &3" : " &bwas unfrozen by &3") + sender.getName() + "&b.");
        return true;
    }
}
