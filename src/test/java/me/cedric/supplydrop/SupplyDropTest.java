/*
 * Drives the SupplyDrop plugin on the stub server, with one player, Steve, at 0, 65, 0 and a
 * temporary data folder. Each test enables the plugin, ticks once and takes the first crate
 * location. It then checks announcements, crate replacement, opening, compass aim, reload
 * permission and disable cleanup through the messages, dispatched commands and block types the
 * stubs record.
 */
package me.cedric.supplydrop;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class SupplyDropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, and its
     * constructor points the static Bukkit calls at it.
     */
    private final Bukkit server = new Bukkit();
    private final Player steve = server.join("Steve");
    private SupplyDrop plugin;
    private Block crate;

    @Before
    public void enable() throws Exception {
        plugin = (SupplyDrop) server.enablePlugin(folder.getRoot());
        // One tick runs the tasks due at tick 1, after which a first crate location is expected to
        // exist.
        server.tick();
        crate = plugin.getLocations().get(0).getBlock();
    }

    private void click(Block block) throws Exception {
        server.callEvent(new PlayerInteractEvent(steve, block));
    }

    @Test
    public void dropsAnnouncedCrateEveryDelay() {
        // Y is 65, one above the height of 64 that the stub world always reports.
        assertEquals(List.of("\u00a76Supply crate at X: " + crate.getLocation().x() + " Y: 65 Z: " + crate.getLocation().z()), steve.messages);
        for (int tick = 0; tick < 12000; tick++) {
            server.tick();
        }
        assertEquals(List.of(Material.AIR, Material.CHEST), List.of(crate.type, plugin.getLocations().get(0).getBlock().type));
    }

    @Test
    public void openRunsCommandsAndRemovesCrate() throws Exception {
        click(null);
        click(crate);
        assertEquals(List.of("give Steve diamond 5"), server.dispatched);
        assertEquals("\u00a76Steve found the supply crate!", steve.messages.get(2));
        assertEquals(List.of(), plugin.getLocations());
        assertEquals(Material.AIR, crate.type);
    }

    @Test
    public void compassPointsAtClosestCrate() throws Exception {
        plugin.addLocation(steve.getLocation());
        click(null);
        click(null);
        // Steve's own location is at distance 0, so it is the closest crate.
        assertEquals(steve.getLocation(), steve.compassTarget);
        // The two clicks must add only one message after the announcement.
        assertEquals(List.of("\u00a76Compass pointing to the closest crate at X: 0 Y: 65 Z: 0"), steve.messages.subList(1, steve.messages.size()));
    }

    @Test
    public void reloadNeedsPermission() throws Exception {
        Files.writeString(folder.getRoot().toPath().resolve("config.yml"), "world: nowhere");
        Bukkit.dispatchCommand(steve, "supplydropreload");
        Bukkit.dispatchCommand(server.console, "supplydropreload");
        server.tick();
        assertEquals(List.of("Reloaded."), server.console.messages);
        // Steve's only message is still the announcement, so the refused reload sent him nothing.
        assertEquals(1, steve.messages.size());
        assertEquals(1, plugin.getLocations().size());
    }

    @Test
    public void disableRemovesCrates() throws Exception {
        // The stub server never drops registered listeners, so the later click still reaches the
        // plugin after onDisable.
        plugin.onDisable();
        click(null);
        assertEquals(Material.AIR, crate.type);
        assertEquals("\u00a7cThere are no crates available.", steve.messages.get(1));
    }
}
