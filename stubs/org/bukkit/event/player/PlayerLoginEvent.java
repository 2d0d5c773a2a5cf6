// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player logs in; a listener may refuse the login with a kick text. */
public class PlayerLoginEvent extends PlayerEvent {
    public enum Result { ALLOWED, KICK_WHITELIST }

    private Result result = Result.ALLOWED;
    private String kickMessage;

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public void disallow(Result result, String kickMessage) {
        this.result = result;
        this.kickMessage = kickMessage;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }
}
