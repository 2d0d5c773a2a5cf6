// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    FileConfiguration getConfig();

    void reloadConfig();
}
