// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Block {
    private final Location location;
    public Material type = Material.AIR;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public void removeMetadata(String key, JavaPlugin plugin) {
        // Ignores the plugin, while Bukkit removes only that plugin's value.
        metadata.remove(key);
    }
}
