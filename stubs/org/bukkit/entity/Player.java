// Paper API stand-in.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public record Player(String name, boolean playedBefore, Set<String> permissions) implements CommandSender {
    public String getName() { return name; }
    public boolean hasPlayedBefore() { return playedBefore; }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    /**
     * Only listed permissions count here; Bukkit also grants by op status and permission defaults.
     */
    @Override
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("title: %s / %s (%d, %d, %d)".formatted(title, subtitle, fadeIn, stay, fadeOut));
    }

    public void sendActionBar(String message) { sendMessage("action bar: " + message); }
}
