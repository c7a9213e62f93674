/*
 * Handles the staffchat command, flipping the sending player's UUID in or out of the shared static
 * staffchat set; the console is refused and players need the staffchat permission.
 */
package me.belrezo.commandcore.liscmd;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.belrezo.commandcore.utils.MessageUtil;
import me.belrezo.commandcore.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {

    public static final Set<UUID> staffchat = new HashSet<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Pattern matching binds p only for players, so the console gets the not-a-player reply.
        if(!(sender instanceof Player p)) {
            sender.sendMessage(Utils.color(MessageUtil.messages().NOT_PLAYER));
            return true;
        }
        if(!p.hasPermission("commandcore.staffchat")) {
            p.sendMessage(Utils.color(MessageUtil.messages().NO_PERM));
            return true;
        }
        // remove returns false when the UUID is absent, and only then is it added, so each call
        // flips the state.
        if(!staffchat.remove(p.getUniqueId())) staffchat.add(p.getUniqueId());
        // Read after the flip, so the first call reports on and the second off.
        p.sendMessage(Utils.color(MessageUtil.messages().PREFIX + "&bStaff chat toggled " + (staffchat.contains(p.getUniqueId()) ? "&aon" : "&coff") + "&b."));
        return true;
    }
}
