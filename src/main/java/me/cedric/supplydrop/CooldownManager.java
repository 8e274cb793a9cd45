/*
 * Tracks per-player cooldowns keyed by UUID: putOnCooldown stamps the current time in
 * milliseconds, and both queries compare that stamp with the clock against the single duration
 * fixed at construction. A UUID with no stamp counts as not on cooldown and has zero seconds left.
 */
package me.cedric.supplydrop;

import java.util.HashMap;
import java.util.UUID;

public class CooldownManager {
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();
    private final int cooldownSeconds;

    public CooldownManager(int cooldownSeconds) {
        this.cooldownSeconds = cooldownSeconds;
    }

    public void putOnCooldown(UUID uuid) {
        if (cooldowns.containsKey(uuid)) {
            cooldowns.replace(uuid, System.currentTimeMillis());
        } else {
            cooldowns.put(uuid, System.currentTimeMillis());
        }
    }

    public boolean isOnCooldown(UUID uuid) {
        if (!cooldowns.containsKey(uuid)) {
            return false;
        }

        long lastTime = cooldowns.get(uuid);
        long currentTime = System.currentTimeMillis();

        return currentTime - lastTime < (cooldownSeconds * 1000L);
    }

    public long getCooldownSeconds(UUID uuid) {
        if (!cooldowns.containsKey(uuid)) {
            return 0;
        }

        long lastTime = cooldowns.get(uuid);
        long currentTime = System.currentTimeMillis();

        // Gives whole seconds left, truncated: with 30 seconds configured and 12.5 seconds
        // elapsed, (30000 - 12500) / 1000 gives 17.
        return ((cooldownSeconds * 1000L) - (currentTime - lastTime)) / 1000L;
    }

}
