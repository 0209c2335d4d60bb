// Paper API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
    private final Player player;
    private String quitMessage;

    /**
     * Message starts null; Bukkit's server passes in its default text.
     */
    public PlayerQuitEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    public String getQuitMessage() { return quitMessage; }
    public void setQuitMessage(String quitMessage) { this.quitMessage = quitMessage; }
}
