// Paper API stand-in.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {

    private final String name;
    private final List<String> permissions;
    public Player(String name, List<String> permissions) { this.name = name; this.permissions = permissions; }
    public EntityType getType() { return EntityType.PLAYER; }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    /**
     * Only the join-time list counts; Bukkit also applies ops and defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
}
