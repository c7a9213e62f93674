// Paper API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class InventoryClickEvent extends PlayerEvent {

    public InventoryClickEvent(Player player) { super(player); }
    /**
     * Bukkit returns a HumanEntity, not a Player.
     */
    public Player getWhoClicked() { return getPlayer(); }
}
