/*
 * Handles the "cm" command by reloading the CustomMessages plugin's configuration, then replying
 * with the CustomMessages.Reload text, with '&' turned into '§'.
 */
package fr.TorleLin.CustomMessages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor {

    private Main instance;

    public  ReloadCommand (Main instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // Players get the reload only when the command name is "cm". Any other sender, such as the
        // console, reloads without that name check and is answered on the console.
        if(sender instanceof Player) {
            final Player player = (Player)sender;
            if (cmd.getName().equalsIgnoreCase("cm")) {
                Bukkit.getPluginManager().getPlugin("CustomMessages").reloadConfig();
                String message = instance.getConfig().getString("CustomMessages.Reload").replace('&', '§');
                player.sendMessage(message);
            }
        } else {
            Bukkit.getPluginManager().getPlugin("CustomMessages").reloadConfig();
            String message = instance.getConfig().getString("CustomMessages.Reload").replace('&', '§');
            Bukkit.getConsoleSender().sendMessage(message);
        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }

}
