/* Stand-in for the part of a Bukkit server that loads a plug-in, runs its commands, fires its
 * events and ticks its scheduler, with one player online in one world. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public static JavaPlugin plugin;
	public static Player player;

	// Usage: java -jar bukkit-stub.jar <plug-in jar>; reads console lines until "stop" or the
	// end of input, while the scheduler ticks 20 times a second.
	public static void main(String[] args) throws IOException, InterruptedException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis();
		while (true) {
			String line = lines.poll(Math.max(1, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line != null && line.trim().equals("stop")) {
				break;
			}
			try {
				if (line != null && !line.isBlank()) {
					run(line);
				}
				if (System.currentTimeMillis() >= nextTick) {
					nextTick += 50;
					Bukkit.getScheduler().tick();
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	// Loads the plug-in whose plugin.yml the loader finds, enables it and lets a player join
	// who holds no permission.
	public static void start(ClassLoader loader) {
		plugin = JavaPlugin.load(loader);
		Bukkit.getPluginManager().enablePlugin(plugin);
		player = new Player("Player", new Location(Bukkit.getWorld("world"), 0, 64, 0));
	}

	// One console line: "/command args" (the player runs it), "perm <node>", "move <x> <y> <z>",
	// "click <slot>", or "command args" (the console runs it).
	public static void run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			dispatch(player, line.trim().substring(1));
		} else if (words[0].equals("perm")) {
			player.grant(words[1]);
		} else if (words[0].equals("move")) {
			player.setLocation(new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player));
		} else if (words[0].equals("click")) {
			if (player.getOpenInventory() != null) {
				Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1])));
			}
		} else {
			dispatch(Bukkit.getConsoleSender(), line.trim());
		}
	}

	private static void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
