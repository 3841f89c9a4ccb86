/*
 * Handles the warp command for players: with no arguments it opens the warp menu; with one it
 * reloads the plugin, prints a subcommand's syntax or teleports to the named warp; with two it
 * removes, describes or creates a warp; with three it creates a warp with its own delay or sets a
 * warp's permission. Each branch checks a Data permission or Data.allPerms first. Warp names are
 * upper-cased before a Warps object is built. Other argument counts do nothing, and the console
 * gets Data.console.
 */
package me.ExceptionCode.commands;

import me.ExceptionCode.handler.Warps;
import me.ExceptionCode.main.GuiWarps;
import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 0) {
				// Data.idleID holds players whose delayed teleport is still counting down, so the
				// menu is not opened for them.
				if(Data.idleID.containsKey(player)) {
					player.sendMessage(Data.commandWhileTeleport);
					return true;
				}
				// After the menu opens, control falls through; none of the later length checks
				// match zero arguments, so the method just returns true.
				Warps.WarpsInventory(player);
			}
			
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					if(player.hasPermission(Data.reloadPlugin) || player.hasPermission(Data.allPerms)) {
						// Reloading disables and then enables this same plugin instance through
						// the plugin manager.
						Bukkit.getPluginManager().disablePlugin(GuiWarps.getInstance());
						Bukkit.getPluginManager().enablePlugin(GuiWarps.getInstance());
						player.sendMessage(Data.pluginReloaded);
					}else {
						player.sendMessage(Data.perms);
					}
				}else if(args[0].equalsIgnoreCase("info")) {
					// These four names with no further argument only print their syntax, so a warp
					// with one of these names cannot be reached through the one-argument form.
					player.sendMessage(Data.setInfoSyntax);
				}else if(args[0].equalsIgnoreCase("create")) {
					player.sendMessage(Data.setWarpSyntax);
				}else if(args[0].equalsIgnoreCase("remove")) {
					player.sendMessage(Data.delWarpSyntax);
				}else if(args[0].equalsIgnoreCase("setperm")) {
					player.sendMessage(Data.setPermSyntax);
				}else {
					// Teleporting needs two checks: the general warp-use permission, then the
					// permission stored in the warp's own file; Data.allPerms passes both.
					if(!player.hasPermission(Data.warpUse) && !player.hasPermission(Data.allPerms)) {
						player.sendMessage(Data.perms);
					}else {
						// Upper-casing makes "spawn" and "Spawn" resolve to the same SPAWN file.
						Warps w = new Warps(args[0].toUpperCase());
						if(w.exists()) {
							if(player.hasPermission(w.getWarpPermission()) || player.hasPermission(Data.allPerms)){
								w.teleport(player);
							}else {
								player.sendMessage(Data.warpNoPermission);
							}
						}else {
							player.sendMessage(Data.warpNotFound.replace("%warp%", args[0]));
						}
					}
				}
			}else if(args.length == 3) {
				if(args[0].equalsIgnoreCase("create")) {
					if(player.hasPermission(Data.setWarp) || player.hasPermission(Data.allPerms)) {
						String warpName = args[1];
						// The third argument is the teleport delay in seconds; "-5" passes isInt,
						// while "3.5" or "abc" gets the wrong-arguments message.
						if(isInt(args[2])) {
							int cooldown = Integer.parseInt(args[2]);
							Warps w = new Warps(warpName.toUpperCase());
							if(!w.exists()) {
								w.create(player, cooldown);
								// Messages echo the name as typed, while the stored name is
								// upper-cased.
								player.sendMessage(Data.warpCreated.replace("%warp%", warpName));
							}else {
								player.sendMessage(Data.warpExists.replace("%warp%", warpName));
							}
						}else {
							player.sendMessage(Data.wrongArguments);
						}
					}else {
						player.sendMessage(Data.perms);
					}
				}else if(args[0].equalsIgnoreCase("setperm")) {
					if(player.hasPermission(Data.editPermission) || player.hasPermission(Data.allPerms)) {
						Warps w = new Warps(args[1].toUpperCase());
						if(w.exists()) {
							// The permission node is stored lower-cased, so "Warps.VIP" becomes
							// "warps.vip".
							w.setWarpPermission(args[2].toLowerCase());
							player.sendMessage(Data.permEdited.replace("%warp%", args[1]).replace("%permission%", args[2].toLowerCase()));
						}else {
							player.sendMessage(Data.warpNotFound.replace("%warp%", args[1]));
						}
					}else {
						player.sendMessage(Data.perms);
					}
				}else {
					player.sendMessage(Data.unknownArguments);
				}
			}else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("remove")) {  
					if(player.hasPermission(Data.delWarp) || player.hasPermission(Data.allPerms)) {
						Warps w = new Warps(args[1].toUpperCase());
						if(w.exists()) {
							w.delete();
							player.sendMessage(Data.warpDeleted.replace("%warp%", args[1]));
						}else {
							player.sendMessage(Data.warpNotFound.replace("%warp%", args[1]));
						}
					}else {
						player.sendMessage(Data.perms);
					}
				}else if(args[0].equalsIgnoreCase("info")) {
					if(player.hasPermission(Data.warpInfo) || player.hasPermission(Data.allPerms)) {
						// The name is not upper-cased here, but the Warps constructor upper-cases
						// the file name itself, so the same file is found.
						Warps w = new Warps(args[1]);
						if(w.exists()) {
							player.sendMessage(" ");
							player.sendMessage("§8§m---------------§8| §6Warp§eSystem §8§m|---------------");
							player.sendMessage(" ");
							player.sendMessage(" §8» §7Warp-Name: §e"+args[1]);
							player.sendMessage(" §8» §7Teleport-Delay: §e"+w.getDelay()+" §7Seconds");
							player.sendMessage(" §8» §7Permission: §e"+w.getWarpPermission());
							player.sendMessage(" ");
							player.sendMessage("§8§m---------------§8| §6Warp§eSystem §8§m|---------------");
							player.sendMessage(" ");
						}else {
							player.sendMessage(Data.warpNotFound.replace("%warp%", args[1]));
						}
					}else {
						player.sendMessage(Data.perms);
					}
				}else if(args[0].equalsIgnoreCase("create")) {
					if(player.hasPermission(Data.setWarp) || player.hasPermission(Data.allPerms)) {
						String warpName = args[1];
						Warps w = new Warps(warpName.toUpperCase());
						if(!w.exists()) {
							// Without a delay argument, create(player) takes the delay from
							// Warp-Settings.default-delay in the config.
							w.create(player);
							player.sendMessage(Data.warpCreated.replace("%warp%", warpName));
						}else {
							player.sendMessage(Data.warpExists.replace("%warp%", warpName));
						}
					}else {
						player.sendMessage(Data.perms);
					}
				}else {
					player.sendMessage(Data.unknownArguments);
				}
			}
			
		}else {
			sender.sendMessage(Data.console);
		}
		// Returning true means Bukkit never prints the command's usage text, even for argument
		// counts that no branch handles.
		return true;
	}

	/**
	 * Reports whether parseInt accepts the string; a value outside int range such as "3000000000"
	 * also throws NumberFormatException and gives false.
	 */
	public boolean isInt(String value) {
		try {
			Integer.parseInt(value);
			return true;
		}catch(NumberFormatException e) {
			return false;
		}
	}

}
