// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final Location location;
    /**
     * Always a compass here, while in Bukkit it is whatever the player holds.
     */
    private final ItemStack itemInMainHand = new ItemStack(Material.COMPASS);
    public Location compassTarget;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(getName().getBytes());
    }

    public Location getLocation() {
        return location;
    }

    public Player getInventory() {
        return this;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setCompassTarget(Location location) {
        compassTarget = location;
    }
}
