// Stand-in for a game server with the Bukkit API (see README.md): it loads the plug-in that
// plugin.yml names and plays what players do from console lines.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that plug-ins only call; this class is itself the server,
 * loading the plug-in from plugin.yml and playing joins, quits, chat, deaths and whitelist changes
 * from console lines.
 */
public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final HelpMap helpMap = new HelpMap();
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> whitelistedPlayers = new HashSet<>();
    private boolean whitelist;

    /** Starts in the current folder, then runs each line of standard input until "stop". */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        Scanner in = new Scanner(System.in, "UTF-8");
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) {
            server.run(line);
        }
    }

    /**
     * Loads the plug-in that plugin.yml on the classpath names, with its data folder
     * folder/plugins/NAME/, registers its commands with their help topics and enables it.
     */
    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((command, entry) -> {
            commands.put(command, new Command(command, entry.get("usage")));
            helpMap.addTopic("/" + command);
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        pluginManager.addPlugin(plugin);
        plugin.onEnable();
    }

    /** Runs one console line: what a player does, a whitelist change, or a console command. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(new Player(this, words[1]));
                case "quit" -> print(call(new PlayerQuitEvent(new Player(this, words[1]), words[1] + " left the game")).getQuitMessage());
                case "chat" -> chat(new Player(this, words[1]), line.trim().split(" +", 3)[2]);
                case "death" -> death(words);
                case "whitelist" -> {
                    switch (words[1]) {
                        case "on" -> whitelist = true;
                        case "off" -> whitelist = false;
                        case "add" -> whitelistedPlayers.add(words[2]);
                        default -> out.println("whitelist takes on, off or add NAME");
                    }
                }
                default -> dispatch(getConsoleSender(), line.trim());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            out.println("A word is missing in: " + line);
        } catch (RuntimeException e) {
            out.println("Could not run \"" + line + "\": " + e);
        }
    }

    private void join(Player player) {
        PlayerLoginEvent login = call(new PlayerLoginEvent(player));
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            out.println(player.getName() + " was refused: " + login.getKickMessage());
            return;
        }
        print(call(new PlayerJoinEvent(player, player.getName() + " joined the game")).getJoinMessage());
    }

    private void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            out.println("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(player, text));
        if (!event.isCancelled()) {
            dispatch(player, event.getMessage().substring(1));
        }
    }

    private void death(String[] words) {
        Player player = new Player(this, words[1]);
        if (words.length > 2) {
            player.setLastDamageCause(new EntityDamageEvent(DamageCause.valueOf(words[2])));
        }
        if (words.length > 3) {
            player.setKiller(new Player(this, words[3]));
        }
        print(call(new PlayerDeathEvent(player, words[1] + " died")).getDeathMessage());
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private <T> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private void print(String text) {
        if (text != null) {
            out.println(text);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public HelpMap getHelpMap() {
        return helpMap;
    }

    public boolean hasWhitelist() {
        return whitelist;
    }

    /**
     * Names are kept as plain strings, whereas Bukkit returns the whitelisted players as a Set of
     * OfflinePlayer.
     */
    public Set<String> getWhitelistedPlayers() {
        return whitelistedPlayers;
    }

    /** What is sent to the console prints as it is. */
    public CommandSender getConsoleSender() {
        // Bukkit returns a ConsoleCommandSender; here the sender is only a lambda that prints each
        // message to the server output.
        return out::println;
    }

    /**
     * Bukkit returns a PluginCommand; this stub returns its own Command, or null for a name not
     * declared in plugin.yml.
     */
    public Command getPluginCommand(String name) {
        return commands.get(name);
    }
}
