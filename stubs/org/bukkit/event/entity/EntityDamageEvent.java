// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.event.entity;

/** Damage taken; a player's last one tells what killed them. */
public class EntityDamageEvent {
    public enum DamageCause {
        CONTACT, DRAGON_BREATH, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FIRE, FIRE_TICK,
        FLY_INTO_WALL, LAVA, LIGHTNING, MAGIC, POISON, PROJECTILE, STARVATION, SUFFOCATION, SUICIDE,
        THORNS, VOID, WITHER
    }

    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }
}
