/*
 * Drives the plug-in end to end through console lines and checks the exact text printed. A fresh
 * Server is built in @Before over a new temporary folder, and it enables the plug-in, which copies
 * its default config.yml there. run returns only what one line printed. edit changes config.yml on
 * disk alone, so a test must send "cm", from the console or as a player's "/cm", before the
 * plug-in sees the change.
 */
package fr.TorleLin.CustomMessages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** Each test starts the stand-in server, which loads the plug-in from plugin.yml, and runs console lines. */
public class CustomMessagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private File config;

    @Before
    public void start() throws Exception {
        // Autoflush and UTF-8 let run decode the § colour signs exactly as they were printed.
        server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        config = new File(folder.getRoot(), "plugins/CustomMessages/config.yml");
    }

    /** What the server prints for one console line. */
    private String run(String line) {
        // Clearing the shared buffer first keeps the output of earlier lines out of the result.
        output.reset();
        server.run(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Sets a key of config.yml on disk, without reloading. */
    private void edit(String section, String key, Object value) throws Exception {
        Yaml yaml = new Yaml();
        Map<String, Map<String, Object>> root = yaml.load(Files.readString(config.toPath()));
        // The section must already exist in the file, or get returns null and put throws.
        root.get(section).put(key, value);
        // The whole map is dumped back, so SnakeYAML rewrites the file's layout, not only the one
        // key.
        Files.writeString(config.toPath(), yaml.dump(root));
    }

    @Test
    public void startWritesTheDefaultConfigAndKeepsOneAlreadyThere() throws Exception {
        try (InputStream shipped = Main.class.getResourceAsStream("/config.yml")) {
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(config.toPath()));
        }
        Files.writeString(config.toPath(), "CustomMessages:\n  Reload: mine\n");
        // A second start on the same folder must leave the hand-written file alone, and "cm" then
        // answers with its Reload text.
        server = new Server(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        assertEquals("CustomMessages:\n  Reload: mine\n", Files.readString(config.toPath()));
        assertEquals("mine\n", run("cm"));
    }

    @Test
    public void joinAndQuitUseTheConfigUnlessDisabled() throws Exception {
        // The server builds the event with "joined the game", so "joined the server" shows that
        // the listener replaced the text.
        assertEquals("§eSteve joined the server\n", run("join Steve"));
        assertEquals("§eSteve left the server\n", run("quit Steve"));
        edit("JoinMessage", "Disable", true);
        edit("QuitMessage", "Disable", true);
        run("cm");
        assertEquals("", run("join Steve"));
        assertEquals("", run("quit Steve"));
    }

    @Test
    public void unknownCommandIsAnsweredAndNotRun() throws Exception {
        // Words after the command name do not matter, and a known command still runs and is
        // answered to the player.
        assertEquals("[to Steve] §cThat command does not exist.\n", run("chat Steve /nope now"));
        assertEquals("[to Steve] §aCustomMessages config reloaded.\n", run("chat Steve /cm"));
        edit("UnknowCommandMessage", "Disable", true);
        run("cm");
        assertEquals("", run("chat Steve /nope"));
    }

    @Test
    public void whitelistRefusesOnlyPlayersNotOnItWhileOn() {
        run("whitelist on");
        assertEquals("Alex was refused: §cSorry Alex, you are not on the whitelist.\n", run("join Alex"));
        run("whitelist add Alex");
        assertEquals("§eAlex joined the server\n", run("join Alex"));
        run("whitelist off");
        assertEquals("§eBob joined the server\n", run("join Bob"));
    }

    @Test
    public void deathTextFollowsTheCauseAndKiller() throws Exception {
        assertEquals("§7Steve drowned\n", run("death Steve DROWNING"));
        assertEquals("§7Steve was slain by Alex\n", run("death Steve ENTITY_ATTACK Alex"));
        // Without a killer, ENTITY_ATTACK falls back to a mob; a cause with no text of its own, or
        // no cause at all, gives plain "died".
        assertEquals("§7Steve was slain by a mob\n", run("death Steve ENTITY_ATTACK"));
        assertEquals("§7Steve died\n", run("death Steve POISON"));
        assertEquals("§7Steve died\n", run("death Steve"));
        edit("DeathMessages", "Disable", true);
        run("cm");
        assertEquals("", run("death Steve DROWNING"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        run("join Steve");
        edit("CustomMessages", "Reload", "&bDone");
        edit("JoinMessage", "Value", "&bHi %player%");
        // No "cm" ran after the edits, yet the reply already shows the new Reload text, so the
        // reload happens before the answer is sent.
        assertEquals("[to Steve] §bDone\n", run("chat Steve /cm"));
        assertEquals("§bDone\n", run("cm"));
        assertEquals("§bHi Steve\n", run("join Steve"));
    }
}
