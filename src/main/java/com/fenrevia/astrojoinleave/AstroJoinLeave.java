/*
 * Replaces the server's join and quit broadcast lines with configurable, color-coded text and
 * sends joining players a delayed title and action bar. loadConfigValues copies config values into
 * fields, both at enable and on "/jl reload", and the event handlers read only those fields. A
 * player's join or leave text is the first group entry whose permission they hold, otherwise a
 * default; a first-ever join always uses its own message.
 */
package com.fenrevia.astrojoinleave;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AstroJoinLeave extends JavaPlugin implements Listener {

    private String defaultJoinMessage;
    private String defaultLeaveMessage;
    private String firstJoinMessage;
    private boolean titleEnabled;
    private String titleText;
    private String subtitleText;
    private int titleFadeIn;
    private int titleStay;
    private int titleFadeOut;
    private boolean actionbarEnabled;
    private String actionbarText;
    /**
     * Insertion order mirrors the config's key order, which sets group priority when a player
     * holds several matching permissions.
     */
    private final Map<String, String> groupJoinMessages = new LinkedHashMap<>();
    private final Map<String, String> groupLeaveMessages = new LinkedHashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadConfigValues();
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("AstroJoinLeave enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("AstroJoinLeave disabled.");
    }

    private void loadConfigValues() {
        // Re-reading from disk lets the reload command pick up edits made while the server runs.
        reloadConfig();
        defaultJoinMessage = getConfig().getString("join-message", "&a+ &7%player% joined the server");
        defaultLeaveMessage = getConfig().getString("leave-message", "&c- &7%player% left the server");
        firstJoinMessage = getConfig().getString("first-join-message", "&6&l>> &eWelcome &b%player% &eto Fenrevia for the first time! &6&l<<");
        titleEnabled = getConfig().getBoolean("title.enabled", true);
        titleText = getConfig().getString("title.title", "&6Welcome!");
        subtitleText = getConfig().getString("title.subtitle", "&7Enjoy your stay on &bFenrevia");
        titleFadeIn = getConfig().getInt("title.fade-in", 10);
        titleStay = getConfig().getInt("title.stay", 40);
        titleFadeOut = getConfig().getInt("title.fade-out", 10);
        actionbarEnabled = getConfig().getBoolean("actionbar.enabled", true);
        actionbarText = getConfig().getString("actionbar.text", "&aWelcome to Fenrevia, &f%player%&a!");
        // Clearing first drops groups that were removed from the file since the last load.
        groupJoinMessages.clear();
        ConfigurationSection joinGroups = getConfig().getConfigurationSection("group-join-messages");
        if (joinGroups != null) {
            // Deep keys turn nested sections into dotted paths, so "astro:" containing "vip:"
            // becomes permission "astro.vip"; isString skips the section node "astro" itself.
            for (String permission : joinGroups.getKeys(true)) {
                if (joinGroups.isString(permission)) groupJoinMessages.put(permission, joinGroups.getString(permission));
            }
        }
        groupLeaveMessages.clear();
        ConfigurationSection leaveGroups = getConfig().getConfigurationSection("group-leave-messages");
        if (leaveGroups != null) {
            for (String permission : leaveGroups.getKeys(true)) {
                if (leaveGroups.isString(permission)) groupLeaveMessages.put(permission, leaveGroups.getString(permission));
            }
        }
    }

    /**
     * Placeholders are filled before color translation, so a player name containing '&' is also
     * treated as a color code. "%online%" becomes the current online count, e.g. "3".
     */
    private String formatMessage(String message, Player player) {
        message = message.replace("%player%", player.getName());
        message = message.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    private String getJoinMessage(Player player) {
        // The first match in config order wins: with keys "astro.vip" then "astro.admin", a player
        // holding both gets the vip text. With no match, or no section at all, the default is
        // used.
        for (Map.Entry<String, String> entry : groupJoinMessages.entrySet()) {
            if (player.hasPermission(entry.getKey())) {
                return entry.getValue();
            }
        }
        return defaultJoinMessage;
    }

    private String getLeaveMessage(Player player) {
        for (Map.Entry<String, String> entry : groupLeaveMessages.entrySet()) {
            if (player.hasPermission(entry.getKey())) {
                return entry.getValue();
            }
        }
        return defaultLeaveMessage;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Brand-new players get only the first-join message, even if they hold a group permission.
        if (!player.hasPlayedBefore()) {
            event.setJoinMessage(formatMessage(firstJoinMessage, player));
        } else {
            event.setJoinMessage(formatMessage(getJoinMessage(player), player));
        }

        if (titleEnabled) {
            // The 5-tick delay (about a quarter second) lets the client finish joining before the
            // title is shown. The online check covers players who leave within that delay. Fade
            // and stay values are in ticks, so the defaults 10/40/10 mean 0.5s, 2s and 0.5s.
            Bukkit.getScheduler().runTaskLater(this, () -> {
                if (player.isOnline()) {
                    player.sendTitle(
                        formatMessage(titleText, player),
                        formatMessage(subtitleText, player),
                        titleFadeIn, titleStay, titleFadeOut
                    );
                }
            }, 5L);
        }

        if (actionbarEnabled) {
            Bukkit.getScheduler().runTaskLater(this, () -> {
                if (player.isOnline()) {
                    player.sendActionBar(formatMessage(actionbarText, player));
                }
            }, 5L);
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Group priority for leave text follows the same first-match rule as join text.
        event.setQuitMessage(formatMessage(getLeaveMessage(player), player));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false for other commands lets Bukkit print their usage from the plugin
        // descriptor.
        if (!command.getName().equalsIgnoreCase("jl")) return false;
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(ChatColor.YELLOW + "Usage: /jl reload");
            return true;
        }
        // The usage check runs before the permission check, so anyone can see the usage hint but
        // only holders of "astrojl.reload" can reload.
        if (!sender.hasPermission("astrojl.reload")) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return true;
        }
        loadConfigValues();
        sender.sendMessage(ChatColor.GREEN + "AstroJoinLeave config reloaded!");
        return true;
    }
}
