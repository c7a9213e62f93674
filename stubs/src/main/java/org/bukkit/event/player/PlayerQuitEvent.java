// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public enum QuitReason { DISCONNECTED, KICKED, TIMED_OUT, ERRONEOUS_STATE }

    private String quitMessage;
    private final QuitReason reason;
    public PlayerQuitEvent(Player player, String quitMessage, QuitReason reason) { super(player); this.quitMessage = quitMessage; this.reason = reason; }
    public String getQuitMessage() { return quitMessage; }
    public void setQuitMessage(String quitMessage) { this.quitMessage = quitMessage; }
    public QuitReason getReason() { return reason; }
}
