// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;

/** A player on the stand-in server; what is sent to them prints as "[to NAME] TEXT". */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private EntityDamageEvent lastDamageCause;
    private Player killer;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.getConsoleSender().sendMessage("[to " + name + "] " + message);
    }

    public boolean isWhitelisted() {
        return server.getWhitelistedPlayers().contains(name);
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent lastDamageCause) {
        this.lastDamageCause = lastDamageCause;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
