package fr.TorleLin.CustomMessages;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: writes the default config, registers the message listener and binds
 * the "cm" command to the reload.
 */
public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new Messages(this), this);
        getCommand("cm").setExecutor(new ReloadCommand(this));
    }
}
