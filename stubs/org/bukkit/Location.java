// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, int x, int y, int z) {
    public Block getBlock() {
        return world.blocks.computeIfAbsent(this, Block::new);
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public double distance(Location other) {
        return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }

    @Override
    public Location clone() {
        // Returns itself, unlike Bukkit, which returns a copy.
        return this;
    }
}
