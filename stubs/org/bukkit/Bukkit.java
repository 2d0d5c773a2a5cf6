// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/** Static access to the one running server. */
public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static boolean hasWhitelist() {
        return server.hasWhitelist();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
