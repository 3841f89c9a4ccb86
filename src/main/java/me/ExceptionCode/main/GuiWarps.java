/*
 * Plugin entry point that loads config.yml into a shared static YamlConfiguration and then starts
 * the plugin. The config must be loaded before Startup runs, because Data builds its messages from
 * GuiWarps.config when first used.
 */
package me.ExceptionCode.main;

import java.io.File;
import java.io.IOException;

import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GuiWarps extends JavaPlugin {

	private static GuiWarps instance;
	
	public static File file;
	public static YamlConfiguration config ;
	
	public static GuiWarps getInstance() {
		return instance;
	}
	
	public void onEnable() {
		new Startup().setInstance();
		// The instance is set before loadConfig and start, since registration passes
		// GuiWarps.getInstance() to Bukkit.
		instance = this;
		loadConfig();
		Startup.instance.start();
	}
	
	
	public void loadConfig() {
		// The path is fixed, not taken from the plugin's data folder.
		file = new File("plugins/GUI-Warps", "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		
			if(!file.exists()) {
				Bukkit.getConsoleSender().sendMessage("§eConfig not found! Creating..");
				// For a missing file loadConfiguration gives an empty config; the bundled default
				// is written and then read into the same object.
				saveDefaultConfig();

				
				try {
					Bukkit.getConsoleSender().sendMessage("§aConfig created! Loading..");
					config.load(file);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}
				
				// First use of Data.prefix, which initialises every Data string from the config
				// loaded above.
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§aConfig successfully loaded!");
				
				
			}else {
				Bukkit.getConsoleSender().sendMessage("§eConfig found! Loading..");
				
				try {
					config.load(file);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}
				
				Bukkit.getConsoleSender().sendMessage(Data.prefix + "§eConfig successfully loaded!");
			}

	}
	
}
