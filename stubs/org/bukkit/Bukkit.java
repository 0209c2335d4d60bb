// Paper server stand-in; main is its console.
package org.bukkit;

import com.fenrevia.astrojoinleave.AstroJoinLeave;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;

public class Bukkit {
    private static Bukkit server;
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> joinedBefore = new HashSet<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final AstroJoinLeave plugin = new AstroJoinLeave();

    public Bukkit() {
        server = this;
        plugin.onEnable();
    }

    public static Bukkit getServer() { return server; }
    public static Bukkit getScheduler() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.online.values(); }
    public Bukkit getPluginManager() { return this; }
    /**
     * Registers nothing, unlike Bukkit; join and quit call the plugin's handlers directly.
     */
    public void registerEvents(Object listener, Object plugin) {}
    /**
     * The delay is ignored: tasks wait until runTasks, unlike Bukkit, which runs them after that
     * many ticks.
     */
    public void runTaskLater(Object plugin, Runnable task, long delay) { tasks.add(task); }
    public void runTasks() { while (!tasks.isEmpty()) tasks.remove(0).run(); }

    public String join(String name, String... permissions) {
        Player player = new Player(name, !joinedBefore.add(name), Set.of(permissions));
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        plugin.onPlayerJoin(event);
        return event.getJoinMessage();
    }

    public String quit(String name) {
        PlayerQuitEvent event = new PlayerQuitEvent(online.get(name));
        plugin.onPlayerQuit(event);
        online.remove(name);
        return event.getQuitMessage();
    }

    public void command(String sender, String label, String... args) {
        plugin.onCommand(online.containsKey(sender) ? online.get(sender) : new CommandSender() {}, new Command(label), label, args);
    }

    public static void main(String[] args) {
        Bukkit server = new Bukkit();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); server.runTasks()) {
            String[] words = line.split(" ");
            String[] rest = Arrays.copyOfRange(words, 2, words.length);
            switch (words[0]) {
                case "join" -> System.out.println(server.join(words[1], rest));
                case "quit" -> System.out.println(server.quit(words[1]));
                default -> server.command(words[0], words[1], rest);
            }
        }
        server.plugin.onDisable();
    }
}
