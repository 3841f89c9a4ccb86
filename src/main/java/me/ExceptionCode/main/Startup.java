/*
 * Registers the plugin's listeners and command executors, then prints a startup banner to the
 * console. GuiWarps creates one Startup, stores it with setInstance and calls start only after the
 * config is loaded, because the banner uses Data.prefix and registration uses
 * GuiWarps.getInstance().
 */
package me.ExceptionCode.main;

import me.ExceptionCode.commands.WarpCommand;
import me.ExceptionCode.commands.WarpHelpCommand;
import me.ExceptionCode.listeners.JoinListener;
import me.ExceptionCode.listeners.MoveListener;
import me.ExceptionCode.listeners.WarpInventoryListener;
import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class Startup {

	public static Startup instance;
	
	public void start() {
		// Registration runs before the banner, so an error in it prevents the success message.
		registers();
		
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§7-------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§7Plugin has been §esuccessfully §7loaded!");
		// Version and authors come from the plugin's description file.
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§7Plugin Version: §e" + GuiWarps.getInstance().getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§7Plugin has been made by: §5" + GuiWarps.getInstance().getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§7-------------------------------------------");
		Bukkit.getConsoleSender().sendMessage(" ");
		
	}
	
	public void registers() {
		// Each listener is registered under the GuiWarps instance, so Bukkit ties its events to
		// this plugin.
		final PluginManager manager= Bukkit.getPluginManager();
		
		manager.registerEvents(new MoveListener(), GuiWarps.getInstance());
		manager.registerEvents(new JoinListener(),GuiWarps.getInstance());

		manager.registerEvents(new WarpInventoryListener(), GuiWarps.getInstance());
		
		// getCommand returns null for a command not declared in the plugin's plugin.yml, so "warp"
		// and "warphelp" must be declared there.
		GuiWarps.getInstance().getCommand("warp").setExecutor(new WarpCommand());
		GuiWarps.getInstance().getCommand("warphelp").setExecutor(new WarpHelpCommand());
	}
	
	/**
	 * Stores this object statically so GuiWarps can reach it as Startup.instance.
	 */
	public void setInstance() {
		instance = this;
	}
}
