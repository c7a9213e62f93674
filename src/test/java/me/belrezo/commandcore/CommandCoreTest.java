/*
 * Runs the plugin inside the stub Bukkit server: each test restarts it from the default config,
 * feeds text actions through Bukkit.act and compares the captured standard output with colour
 * codes stripped. Setup joins Mod, holding the freeze, staff and staffchat permissions, and Ann
 * with none.
 */
package me.belrezo.commandcore;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import me.belrezo.commandcore.liscmd.Freeze;
import me.belrezo.commandcore.listeners.FreezeListener;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

class CommandCoreTest {

    private static final Path CONFIG = Path.of("plugins/CommandCore/config.yml");
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        // The stub prints sent messages and event outcomes to standard output, so this captures
        // them.
        System.setOut(new PrintStream(sent, true, UTF_8));
        // Removing the file makes saveDefaultConfig copy the bundled default.
        Files.deleteIfExists(CONFIG);
        Bukkit.start();
        run("join Mod commandcore.freeze commandcore.staff commandcore.staffchat", "join Ann");
    }

    // What the actions send, colour codes left out
    private String run(String... actions) {
        for(String action : actions) Bukkit.act(action);
        // Drops each section sign together with the code character after it.
        String text = sent.toString(UTF_8).replaceAll("\u00A7.", "");
        sent.reset();
        return text;
    }

    @Test
    void configMessagesAndSpawns() throws Exception {
        assertEquals("[+] Cal\n[-] Cal\ncancelled\ncancelled\nallowed\n", run("join Cal", "quit Cal", "spawn NATURAL", "spawn SPAWNER", "spawn COMMAND"));
        Files.writeString(CONFIG, "messages: {join: Hi %player%, leave: Bye %player%}");
        // Restarting makes saveDefaultConfig read the file just written.
        Bukkit.start();
        assertEquals("Hi Cal\nBye Cal\n", run("join Cal", "quit Cal"));
    }

    @Test
    void freezeCommandAndWhatAFrozenPlayerMayNotDo() {
        // Ann lacks permission, absent Bo is invalid, Bo's bypass blocks; then five actions by or
        // against frozen Ann are cancelled, the zombie hit is allowed, and a console unfreeze lets
        // her move again.
        assertTrue(run("cmd Ann freeze Mod", "cmd Mod freeze Bo", "join Bo commandcore.freeze.bypass", "cmd Mod freeze Bo", "cmd Mod freeze Ann",
                "move Ann", "jump Ann", "click Ann", "hit Mod Ann", "hit Ann Mod", "hit ZOMBIE Ann", "chat Ann hi", "cmd console freeze Ann", "move Ann")
                .matches("(?s)\\[Ann] Insuff.*valid.*bypass.*frozen by Mod.*(cancelled\n.*){5}allowed\n\\[Mod] \\[Filtered] Ann: hi\n\\[Ann] <Ann> hi\n.*unfrozen.*allowed\n"));
    }

    private void remind(long back) {
        // Moving every start time back by back ms makes the task see that much time as passed,
        // without waiting for the timer.
        Freeze.frozenTime.replaceAll((player, time) -> time - back);
        FreezeListener.frozenRunnable().run();
    }

    @Test
    void frozenPlayerLeavingOrTimingOut() {
        run("join Mia commandcore.freeze", "cmd Mod freeze Ann");
        // After 90.5 seconds the reminder is expected to report 3 minutes 30 seconds left.
        remind(90500);
        assertTrue(run().contains("join in 3 minutes 30 seconds."));
        // Elapsed time becomes 302 s, then 362 s; the assertion expects an expiry notice to Mod
        // after each run.
        remind(211500);
        remind(60000);
        assertTrue(run("quit Ann", "join Ann", "move Ann").matches("(\\[Mod] .*Ann's frozen time has expired.\n.*\n){2}\\[Mod] .*Ann left whilst frozen.\n(.*\n){3}allowed\n"));
    }

    @Test
    void staffChat() {
        // Console is refused, Ann's # hi stays plain chat, Mod's # hi goes to staff chat, and
        // while toggled on Mod's plain yo reaches staff and console.
        assertTrue(run("cmd console staffchat", "cmd Ann staffchat", "chat Ann # hi", "chat Mod # hi", "cmd Mod staffchat", "chat Mod yo", "cmd Mod staffchat", "chat Mod yo")
                .matches("(?s)\\[console] .*player!\n\\[Ann] Insuff.*<Ann> # hi\n\\[Mod] \\[S] Mod: hi\n.*on.*\\[Mod] \\[S] Mod: yo\n\\[console] \\[S] Mod: yo\n.*off.\n<Mod> yo\n"));
    }
}
