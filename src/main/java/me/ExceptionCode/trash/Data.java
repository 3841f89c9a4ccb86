/*
 * Holds shared plugin state and all text read from the configuration. The two maps track pending
 * teleports per player across listeners; every string is read once, when Data is first
 * initialised, so GuiWarps.config must already be loaded. Interface fields are implicitly final,
 * so a later change to the config does not alter these strings. Each key read here must exist:
 * getString gives null for a missing key and the following replace then fails during
 * initialisation.
 */
package me.ExceptionCode.trash;

import java.util.ArrayList;
import java.util.HashMap;

import me.ExceptionCode.main.GuiWarps;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface Data {
	/**
	 * Maps a player waiting to teleport to the id of the scheduled task; MoveListener cancels that
	 * task and removes the entry.
	 */
	public static HashMap<Player, Integer> idleID = new HashMap<>();
	/**
	 * The location recorded for a waiting player, compared with later positions to detect
	 * movement.
	 */
	public static HashMap<Player, Location> log = new HashMap<>();
	public static ArrayList<Player> blocked = new ArrayList<>();
	
	/**
	 * "&" becomes "§" and the tokens become symbols, so "&7<s> &eWarps >>" becomes "§7┃ §eWarps
	 * »".
	 */
	public static String prefix = GuiWarps.config.getString("Prefix").replace("&", "§").replace("<s>", "┃").replace("<p>","●").replace("<pk>", "•").replace(">>", "»").replace("<<", "«").replace("<st>", "×");
	/**
	 * Colour codes are converted before "%prefix%" is inserted, so the already converted prefix is
	 * not changed again.
	 */
	public static String perms = GuiWarps.config.getString("Messages.insufficient-permissions").replace("&", "§").replace("%prefix%", prefix);
	public static String console = GuiWarps.config.getString("Messages.console-sender-message").replace("&", "§").replace("%prefix%", prefix);
	public static String warpNotFound = GuiWarps.config.getString("Messages.warp-not-found").replace("&", "§").replace("%prefix%", prefix);
	public static String warpNoPermission = GuiWarps.config.getString("Messages.warp-no-permissions").replace("&", "§").replace("%prefix%", prefix);
	public static String teleportCancelled = GuiWarps.config.getString("Messages.teleport-cancelled-message").replace("&", "§").replace("%prefix%", prefix);
	public static String teleportStarted = GuiWarps.config.getString("Messages.warp-teleport-start").replace("&", "§").replace("%prefix%", prefix);
	public static String teleportSuccessfull = GuiWarps.config.getString("Messages.warp-teleported-message").replace("&", "§").replace("%prefix%", prefix);
	public static String wrongArguments = GuiWarps.config.getString("Messages.argument-not-a-number").replace("&", "§").replace("%prefix%", prefix);
	public static String unknownArguments = GuiWarps.config.getString("Messages.argument-not-found").replace("&", "§").replace("%prefix%", prefix);
	public static String warpDeleted = GuiWarps.config.getString("Messages.warp-deleted").replace("&", "§").replace("%prefix%", prefix);
	public static String warpCreated = GuiWarps.config.getString("Messages.warp-created").replace("&", "§").replace("%prefix%", prefix);
	public static String warpExists = GuiWarps.config.getString("Messages.warp-already-exist").replace("&", "§").replace("%prefix%", prefix);
	public static String noWarpsExist = GuiWarps.config.getString("Messages.no-warps-found-message").replace("&", "§").replace("%prefix%", prefix);
	public static String commandWhileTeleport = GuiWarps.config.getString("Messages.commands-while-teleporting").replace("&", "§").replace("%prefix%", prefix);
	public static String pluginReloaded = GuiWarps.config.getString("Messages.plugin-reload-message").replace("&", "§").replace("%prefix%", prefix);
	public static String permEdited = GuiWarps.config.getString("Messages.permission-edited-message").replace("&", "§").replace("%prefix%", prefix);
	
	
	/**
	 * Help texts use the same conversion as the messages.
	 */
	public static String setPermHelp = GuiWarps.config.getString("Warp-Help.setperm-help").replace("&", "§").replace("%prefix%", prefix);
	public static String setCreateHelp = GuiWarps.config.getString("Warp-Help.createwarp-help").replace("&", "§").replace("%prefix%", prefix);
	public static String setRemoveHelp = GuiWarps.config.getString("Warp-Help.removewarp-help").replace("&", "§").replace("%prefix%", prefix);
	
	/**
	 * Permission nodes are kept raw, since they are passed to hasPermission and not shown to
	 * players.
	 */
	public static String setWarp = GuiWarps.config.getString("Basic-Permissions.setwarp-permission");
	public static String delWarp = GuiWarps.config.getString("Basic-Permissions.delwarp-permission");
	public static String warpUse = GuiWarps.config.getString("Basic-Permissions.warp-permission");
	/**
	 * Holding this node passes every warp permission check in WarpInventoryListener.
	 */
	public static String allPerms = GuiWarps.config.getString("Basic-Permissions.all-permissions");
	public static String reloadPlugin = GuiWarps.config.getString("Basic-Permissions.reload-permission");
	public static String editPermission = GuiWarps.config.getString("Basic-Permissions.edit-warp-permission");
	public static String warpHelp = GuiWarps.config.getString("Basic-Permissions.extended-warp-help");
	public static String warpInfo = GuiWarps.config.getString("Basic-Permissions.warp-informations");
	
	/**
	 * Usage lines for the commands, converted like the messages.
	 */
	public static String setWarpSyntax = GuiWarps.config.getString("Syntax.setwarp").replace("&", "§").replace("%prefix%", prefix);
	public static String delWarpSyntax = GuiWarps.config.getString("Syntax.delwarp").replace("&", "§").replace("%prefix%", prefix);
	public static String warpSyntax = GuiWarps.config.getString("Syntax.warp").replace("&", "§").replace("%prefix%", prefix);
	public static String setPermSyntax = GuiWarps.config.getString("Syntax.edit-perms").replace("&", "§").replace("%prefix%", prefix);
	public static String setWarpHelpSyntax = GuiWarps.config.getString("Syntax.warp-help").replace("&", "§").replace("%prefix%", prefix);
	public static String setInfoSyntax = GuiWarps.config.getString("Syntax.warp-info").replace("&", "§").replace("%prefix%", prefix);
	
	
}
