// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    final Map<Location, Block> blocks = new HashMap<>();

    public int getHighestBlockYAt(int x, int z) {
        // Always 64 here, unlike Bukkit.
        return 64;
    }
}
