/*
 * Plugin entry point: on enable it saves the default config, registers the crate listener and the
 * reload command, and starts a repeating DropTask. It keeps the list of placed crate locations
 * that DropTask adds to and that scheduled removals and shutdown clear.
 */
package me.cedric.supplydrop;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public final class SupplyDrop extends JavaPlugin implements CommandExecutor {

    public final static String METADATA_KEY = "supplycrates";
    private DropTask dropRunnable = new DropTask(this);
    private final List<Location> locations = new ArrayList<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new CrateListener(this), this);
        getCommand("supplydropreload").setExecutor(this);

        // An initial delay of 0 drops the first crate at once, and a delay-in-seconds of 600
        // repeats every 12000 ticks.
        dropRunnable.runTaskTimer(this, 0L, getConfig().getInt("delay-in-seconds") * 20L);
    }

    @Override
    public void onDisable() {
        // Iterates a copy, since removeLocation shrinks the live list.
        for (Location location : getLocations()) {
            removeLocation(location);
        }
    }

    public void addLocation(Location location) {
        locations.add(location);
    }

    public List<Location> getLocations() {
        return new ArrayList<>(locations);
    }

    public void removeLocation(Location location) {
        Block block = location.getBlock();
        // Only a block still carrying the marker is turned to air, and the location leaves the
        // list either way.
        if (block.hasMetadata(METADATA_KEY)) {
            block.setType(Material.AIR);
            block.removeMetadata(METADATA_KEY, this);
        }
        locations.remove(location);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!sender.hasPermission("supplydrop.reload")) return true;

        reloadConfig();
        // A cancelled runnable cannot be scheduled again, so a fresh DropTask is built to apply
        // the reloaded period.
        dropRunnable.cancel();
        dropRunnable = new DropTask(this);
        dropRunnable.runTaskTimer(this, 0L, getConfig().getInt("delay-in-seconds") * 20L);
        sender.sendMessage("Reloaded.");
        return true;
    }
}
