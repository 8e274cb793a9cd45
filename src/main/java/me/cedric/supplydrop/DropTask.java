/*
 * Each run spawns one supply chest at a random column inside the configured x/z box of the
 * configured world, on top of the highest block there. It marks the chest with metadata,
 * broadcasts its coordinates to every online player, registers the location with the plugin and
 * schedules the chest's removal after the configured delay. If the world isn't loaded, the run
 * only logs a warning and places nothing.
 */
package me.cedric.supplydrop;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class DropTask extends BukkitRunnable {

    private final SupplyDrop plugin;

    public DropTask(SupplyDrop plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
        Random random = new Random();
        int xmin = plugin.getConfig().getInt("x-min");
        int xmax = plugin.getConfig().getInt("x-max");
        int zmin = plugin.getConfig().getInt("z-min");
        int zmax = plugin.getConfig().getInt("z-max");
        String worldName = plugin.getConfig().getString("world");
        World world = Bukkit.getWorld(worldName);

        if (world == null) {
            plugin.getLogger().warning("Could not find world " + worldName + " --- Won't spawn supply crate");
            return;
        }

        // The upper bound is exclusive and must exceed the lower one, so x-min 0 and x-max 100
        // gives 0 to 99.
        int x = random.nextInt(xmin, xmax);
        int z = random.nextInt(zmin, zmax);
        int y = world.getHighestBlockYAt(x, z);
        Location location = new Location(world, x, y + 1, z);

        Block block = location.getBlock();
        block.setType(Material.CHEST);
        // The marker lets removeLocation clear only blocks that are still crates.
        block.setMetadata(SupplyDrop.METADATA_KEY, new FixedMetadataValue(plugin, "supplycrate"));

        String broadcastMessage = plugin.getConfig().getString("broadcast-message");
        broadcastMessage = broadcastMessage.replace("%x%", x+ "");
        // The reported y is the chest's own height, one above the surface block.
        broadcastMessage = broadcastMessage.replace("%y%", (y + 1) + "");
        broadcastMessage = broadcastMessage.replace("%z%", z+ "");
        broadcastMessage = ChatColor.translateAlternateColorCodes('&', broadcastMessage);
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(broadcastMessage);
        }

        plugin.addLocation(location);

        // Remove the crate again once the configured delay (in ticks, 20 per second) has passed
        long delay = plugin.getConfig().getLong("delay-in-seconds");
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            plugin.removeLocation(location);
        }, delay * 20L);
    }
}
