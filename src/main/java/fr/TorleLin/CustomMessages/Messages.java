/*
 * Replaces the server's text for joins, quits, unknown commands, whitelist refusals and deaths
 * with templates read from the configuration of the Main instance given to the constructor. Each
 * handler reads its template only when its event fires, turns each '&' into the '§' colour marker
 * and fills %player% (and %killer% for player kills). Nothing is cached here, so every event sees
 * whatever the configuration holds at that moment. A "Disable" boolean under each section
 * suppresses that message, but for unknown commands it still blocks the command. Bukkit calls
 * these handlers only after the class is registered as a listener.
 */
package fr.TorleLin.CustomMessages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpTopic;

public class Messages implements Listener {
    /**
     * Source of every template; it is held for the listener's lifetime and queried anew on each
     * event.
     */
    private Main instance;

    public Messages (Main instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // The default text is dropped first, then replaced by the template; a null join message
        // means Bukkit broadcasts nothing. Example: Value "&e%player% joined" for player Alex
        // gives "§eAlex joined".
        event.setJoinMessage(null);
        String message = instance.getConfig().getString("JoinMessage.Value").replace('&', '§').replace("%player%", event.getPlayer().getName());
        event.setJoinMessage(message);
        // Disable wins over the template: the text is still built above, then discarded here.
        if (instance.getConfig().getBoolean("JoinMessage.Disable")) {
            event.setJoinMessage(null);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Same order as the join handler: clear, build from QuitMessage.Value, then let
        // QuitMessage.Disable null it out again.
        event.setQuitMessage(null);
        String message = instance.getConfig().getString("QuitMessage.Value").replace('&', '§').replace("%player%", event.getPlayer().getName());
        event.setQuitMessage(message);
        if (instance.getConfig().getBoolean("QuitMessage.Disable")) {
            event.setQuitMessage(null);
        }
    }

    @EventHandler
    public void onPlayerCommandPreprocessUnknown(PlayerCommandPreprocessEvent event) {
        // Commands another listener already cancelled are passed over, so they get no second reply
        // from here.
        if(!event.isCancelled()) {
            // The first space-separated token keeps its leading slash, e.g. "/tp Alex 0 64 0"
            // gives "/tp", which is the form Bukkit uses to name command help topics.
            String cmd = event.getMessage().split(" ")[0];
            HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(cmd);
            // A command with no help topic counts as unknown. The event is cancelled on both
            // branches, so the server neither runs it nor prints its own unknown-command reply;
            // Disable only decides whether the configured text is sent first.
            if(topic == null) {
                // Only '&' is converted for this message; no %player% placeholder is filled.
                String message = instance.getConfig().getString("UnknowCommandMessage.Value").replace('&', '§');
                if (instance.getConfig().getBoolean("UnknowCommandMessage.Disable")) {
                    event.setCancelled(true);
                } else {
                    // The reply goes only to the player who typed the command, not to the whole
                    // server.
                    event.getPlayer().sendMessage(message);
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void onPlayerLoginEvent(PlayerLoginEvent event) {
        // Acts only while the whitelist is on and the joining player is not on it. The refusal
        // reason becomes the configured text with %player% filled, shown on that player's
        // disconnect screen.
        if (!event.getPlayer().isWhitelisted() && Bukkit.hasWhitelist()) {
            String message = instance.getConfig().getString("WhitelistMessage.Value").replace('&', '§').replace("%player%", event.getPlayer().getName());
            event.disallow(PlayerLoginEvent.Result.KICK_WHITELIST,message);
        }
    }
    /**
     * Picks the text by the cause of the last damage the player took, using the key
     * "DeathMessages.<CAUSE>". Any cause not listed below, or none recorded, falls through to
     * DeathMessages.OTHER.
     * When Disable is set, no death message is shown at all.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Both calls to getLastDamageCause sit behind the null test, so getCause is never invoked
        // on a missing damage event.
        DamageCause cause = event.getEntity().getLastDamageCause() == null ? null : event.getEntity().getLastDamageCause().getCause();
        // Clearing first means that, when Disable is on, the event carries no death message at
        // all.
        event.setDeathMessage(null);
        // Disable is checked before any template is read, so with it on no DeathMessages key is
        // consulted.
        if (instance.getConfig().getBoolean("DeathMessages.Disable")) {
            event.setDeathMessage(null);
        } else {
            // Each cause is compared by identity with one enum constant per key. A cause without
            // its own branch here shows the OTHER text even if a DeathMessages key with its name
            // exists.
            if (cause == DamageCause.CONTACT) {
                String message = instance.getConfig().getString("DeathMessages.CONTACT").replace('&', '§').replace("%player%", event.getEntity().getName());
                event.setDeathMessage(message);
            } else {
                if (cause == DamageCause.DRAGON_BREATH) {
                    String message = instance.getConfig().getString("DeathMessages.DRAGON_BREATH").replace('&', '§').replace("%player%", event.getEntity().getName());
                    event.setDeathMessage(message);
                } else {
                    if (cause == DamageCause.DROWNING) {
                        String message = instance.getConfig().getString("DeathMessages.DROWNING").replace('&', '§').replace("%player%", event.getEntity().getName());
                        event.setDeathMessage(message);
                    } else {
                        if (cause == DamageCause.ENTITY_ATTACK) {
                            // getKiller yields a Player or null, so this test only separates a
                            // melee kill by a player from one by a mob. The mob case uses
                            // ENTITY_ATTACK, which has no %killer%.
                            if (event.getEntity().getKiller() instanceof Player) {
                                // Two placeholders are filled here. Example: PLAYER_ATTACK
                                // "%killer% slew %player%" with Alex killed by Sam gives "Sam slew
                                // Alex".
                                String message = instance.getConfig().getString("DeathMessages.PLAYER_ATTACK").replace('&', '§').replace("%player%", event.getEntity().getName()).replace("%killer%", event.getEntity().getKiller().getName());
                                event.setDeathMessage(message);
                            } else {
                                String message = instance.getConfig().getString("DeathMessages.ENTITY_ATTACK").replace('&', '§').replace("%player%", event.getEntity().getName());
                                event.setDeathMessage(message);
                            }
                        } else {
                            if (cause == DamageCause.ENTITY_EXPLOSION) {
                                String message = instance.getConfig().getString("DeathMessages.ENTITY_EXPLOSION").replace('&', '§').replace("%player%", event.getEntity().getName());
                                event.setDeathMessage(message);
                            } else {
                                if (cause == DamageCause.FALL) {
                                    String message = instance.getConfig().getString("DeathMessages.FALL").replace('&', '§').replace("%player%", event.getEntity().getName());
                                    event.setDeathMessage(message);
                                } else {
                                    if (cause == DamageCause.FIRE) {
                                        String message = instance.getConfig().getString("DeathMessages.FIRE").replace('&', '§').replace("%player%", event.getEntity().getName());
                                        event.setDeathMessage(message);
                                    } else {
                                        // FIRE_TICK has its own key apart from FIRE, so dying
                                        // while still burning after leaving the fire can read
                                        // differently from dying in it.
                                        if (cause == DamageCause.FIRE_TICK) {
                                            String message = instance.getConfig().getString("DeathMessages.FIRE_TICK").replace('&', '§').replace("%player%", event.getEntity().getName());
                                            event.setDeathMessage(message);
                                        } else {
                                            if (cause == DamageCause.FLY_INTO_WALL) {
                                                String message = instance.getConfig().getString("DeathMessages.FLY_INTO_WALL").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                event.setDeathMessage(message);
                                            } else {
                                                if (cause == DamageCause.LAVA) {
                                                    String message = instance.getConfig().getString("DeathMessages.LAVA").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                    event.setDeathMessage(message);
                                                } else {
                                                    if (cause == DamageCause.LIGHTNING) {
                                                        String message = instance.getConfig().getString("DeathMessages.LIGHTNING").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                        event.setDeathMessage(message);
                                                    } else {
                                                        if (cause == DamageCause.MAGIC) {
                                                            String message = instance.getConfig().getString("DeathMessages.MAGIC").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                            event.setDeathMessage(message);
                                                        } else {
                                                            if (cause == DamageCause.PROJECTILE) {
                                                                // A player shooting another is PROJECTILE, not
                                                                // ENTITY_ATTACK, so such a kill takes this key and
                                                                // %killer% is left unfilled.
                                                                String message = instance.getConfig().getString("DeathMessages.PROJECTILE").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                event.setDeathMessage(message);
                                                            } else {
                                                                if (cause == DamageCause.STARVATION) {
                                                                    String message = instance.getConfig().getString("DeathMessages.STARVATION").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                    event.setDeathMessage(message);
                                                                } else {
                                                                    if (cause == DamageCause.SUFFOCATION) {
                                                                        String message = instance.getConfig().getString("DeathMessages.SUFFOCATION").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                        event.setDeathMessage(message);
                                                                    } else {
                                                                        if (cause == DamageCause.THORNS) {
                                                                            String message = instance.getConfig().getString("DeathMessages.THORNS").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                            event.setDeathMessage(message);
                                                                        } else {
                                                                            if (cause == DamageCause.VOID) {
                                                                                String message = instance.getConfig().getString("DeathMessages.VOID").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                                event.setDeathMessage(message);
                                                                            } else {
                                                                                if (cause == DamageCause.WITHER) {
                                                                                    String message = instance.getConfig().getString("DeathMessages.WITHER").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                                    event.setDeathMessage(message);
                                                                                } else {
                                                                                    // Reached, for instance, by a BLOCK_EXPLOSION or
                                                                                    // POISON death, as well as when no cause was
                                                                                    // recorded.
                                                                                    String message = instance.getConfig().getString("DeathMessages.OTHER").replace('&', '§').replace("%player%", event.getEntity().getName());
                                                                                    event.setDeathMessage(message);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
