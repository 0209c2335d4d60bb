/*
 * Drives the plugin through the stub server: each test deletes the config, captures standard
 * output and builds a fresh server, which enables the plugin, then checks join and quit messages,
 * the delayed greetings and the reload command.
 */
package com.fenrevia.astrojoinleave;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class AstroJoinLeaveTest {
    private static final Path CONFIG = Path.of("plugins/AstroJoinLeave/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Bukkit server;

    @Before
    public void start() throws IOException {
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(out));
        server = new Bukkit();
    }

    @Test
    public void joining() {
        assertTrue(server.join("Ann").contains("first time"));
        server.join("Bob");
        server.quit("Bob");
        // Bob quit before the queued tasks ran, and the expected output holds only Ann's title and
        // action bar.
        server.runTasks();
        assertTrue(out.toString().matches("\\[Ann] title: .+ \\(10, 40, 10\\)\n\\[Ann] action bar: .+Ann.+\n"));
        assertEquals("\u00a76[VIP] \u00a7eBob joined the server", server.join("Bob", "group.vip"));
        assertEquals("\u00a7a+ \u00a77Ann joined the server", server.join("Ann"));
    }

    @Test
    public void quitting() {
        server.join("Ann", "group.vip");
        server.join("Bob");
        assertEquals("\u00a76[VIP] \u00a7eAnn left the server", server.quit("Ann"));
        assertEquals("\u00a7c- \u00a77Bob left the server", server.quit("Bob"));
    }

    @Test
    public void reloading() throws IOException {
        server.join("Ann");
        server.command("Ann", "jl");
        // Ann has no permissions, so this expects No permission, while the console sender below
        // has all.
        server.command("Ann", "jl", "reload");
        Files.writeString(CONFIG, "join-message: '%player%, %online%'");
        server.command("console", "jl", "reload");
        assertTrue(out.toString().matches("\\[Ann] .+Usage.+\n\\[Ann] .+No permission.\n.+reloaded!\n"));
        server.quit("Ann");
        // Ann is put in the online map before the event fires, so she alone counts as 1.
        assertEquals("Ann, 1", server.join("Ann"));
        Files.delete(CONFIG);
    }
}
