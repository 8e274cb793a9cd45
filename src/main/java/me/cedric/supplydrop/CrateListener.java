/*
 * Turns clicks into supply-drop actions through two handlers on PlayerInteractEvent. Clicking a
 * block tagged with SupplyDrop.METADATA_KEY runs the configured console commands, broadcasts a
 * found message, then clears the block and its stored location. Holding a compass in the main hand
 * points it at the nearest location from plugin.getLocations(), rate-limited per player. Both
 * handlers share the plugin's location list, so a found crate stops being a compass target.
 */
package me.cedric.supplydrop;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CrateListener implements Listener {

    private final SupplyDrop plugin;
    /**
     * One tracker for all players, keyed by UUID; what the argument 1 means is decided inside
     * CooldownManager.
     */
    private final CooldownManager cooldownManager = new CooldownManager(1);

    public CrateListener(SupplyDrop plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onInteract(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();
        if(block == null) {
            return;
        }
        // Untagged blocks return early, leaving the event uncancelled for normal handling.
        if(!block.hasMetadata(SupplyDrop.METADATA_KEY)) {
            return;
        }

        List<String> commands = plugin.getConfig().getStringList("commands");
        Player player = event.getPlayer();
        for(String command : commands) {
            // Commands run as the console sender, with every %player% replaced by the clicker's
            // name.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                    command.replace("%player%", player.getName()));
        }

        String broadcastFound = plugin.getConfig().getString("broadcast-found");
        broadcastFound = broadcastFound.replace("%player%", player.getName());
        // Turns '&' codes such as "&6" into colour codes before sending.
        broadcastFound = ChatColor.translateAlternateColorCodes('&', broadcastFound);
        for(Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(broadcastFound);
        }

        // Untags and clears the block, then drops its location so getClosestCrate no longer
        // returns it.
        block.removeMetadata(SupplyDrop.METADATA_KEY, plugin);
        block.setType(Material.AIR);
        plugin.removeLocation(block.getLocation().clone());
        event.setCancelled(true);
    }

    @EventHandler
    public void onInteractCompass(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        ItemStack item = player.getInventory().getItemInMainHand();
        if(!item.getType().equals(Material.COMPASS)) {
            return;
        }

        // While on cooldown the click is ignored and left uncancelled.
        if(cooldownManager.isOnCooldown(player.getUniqueId())) {
            return;
        }

        Location location = getClosestCrate(player.getLocation().clone());
        if(location == null) {
            player.sendMessage(ChatColor.RED + "There are no crates available.");
            // The cooldown starts even when no crate exists.
            cooldownManager.putOnCooldown(player.getUniqueId());
            return;
        }

        player.setCompassTarget(location);
        player.sendMessage(ChatColor.GOLD + "Compass pointing to the closest crate at " +
                "X: " + location.getBlockX() + " " +
                "Y: " + location.getBlockY() + " " +
                "Z: " + location.getBlockZ());
        cooldownManager.putOnCooldown(player.getUniqueId());
        event.setCancelled(true);
    }

    /**
     * Linear scan: the first location seeds closest, and the strict comparison keeps the earlier
     * of equal distances, so distances 5, 3, 3 pick the second; an empty list returns null.
     */
    private Location getClosestCrate(Location initial) {
        Location closest = null; // null meaning that we don't have a closest crate yet
        for(Location location : plugin.getLocations()) {
            if(closest == null) {
                closest = location;
            }
            if(location.distance(initial) < closest.distance(initial)) {
                closest = location;
            }
        }
        return closest;
    }
}
