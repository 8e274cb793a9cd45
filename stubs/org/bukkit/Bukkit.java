// Stand-in for the Minecraft server, reached by Bukkit's static calls.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static Bukkit server;
    private final World world = new World();
    private final List<Player> players = new ArrayList<>();
    public final List<String> dispatched = new ArrayList<>();
    public final CommandSender console = new CommandSender("console");
    public final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long ticks;

    public Bukkit() {
        server = this;
        console.op = true;
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit();
        Player steve = server.join("Steve");
        JavaPlugin plugin = server.enablePlugin(new File("plugins/SupplyDrop"));
        server.tick();
        server.callEvent(new PlayerInteractEvent(steve, null));
        if (steve.compassTarget != null) {
            server.callEvent(new PlayerInteractEvent(steve, steve.compassTarget.getBlock()));
        }
        dispatchCommand(server.console, "supplydropreload");
        plugin.onDisable();
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0, 65, 0));
        players.add(player);
        return player;
    }

    public JavaPlugin enablePlugin(File dataFolder) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = dataFolder;
        plugin.onEnable();
        return plugin;
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(PlayerInteractEvent event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                // Every handler method of every listener gets this event, whatever its parameter
                // type, while Bukkit passes an event only to handlers for its type.
                if (handler != null && !(handler.ignoreCancelled() && event.cancelled)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Scheduling the same Runnable again replaces its timing, where Bukkit would run both.
        tasks.put(task, new long[] {ticks + delay, period});
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void cancel(Runnable task) {
        tasks.remove(task);
    }

    public void tick() {
        ticks++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            long[] timing = tasks.get(task);
            if (timing[0] <= ticks) {
                timing[0] += timing[1];
                // A period of 0 runs once here, while Bukkit's runTaskTimer treats it as every
                // tick.
                if (timing[1] == 0) {
                    tasks.remove(task);
                }
                task.run();
            }
        }
    }

    public static World getWorld(String name) {
        // Only the name "world" exists here.
        return "world".equals(name) ? server.world : null;
    }

    public static List<Player> getOnlinePlayers() {
        return server.players;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        server.dispatched.add(line);
        System.out.println(sender.getName() + ": /" + line);
        String[] words = line.split(" ");
        Command command = server.commands.get(words[0]);
        // No check of the command's plugin.yml permission is made here, unlike Bukkit.
        return command != null && command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
