/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<>();

	// Reads plugin.yml through the loader and creates the main class it names, with the
	// commands it declares.
	public static JavaPlugin load(ClassLoader loader) {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			PluginDescriptionFile description = new PluginDescriptionFile(in);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.description = description;
			for (String name : description.getCommands()) {
				plugin.commands.put(name, new Command());
			}
			return plugin;
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot load the plug-in", e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	// Null for a command plugin.yml does not declare.
	public Command getCommand(String name) {
		return commands.get(name);
	}

	// Copies the bundled config.yml into the data folder unless one is there.
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				getDataFolder().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
