/*
 * Shows help for the warp subcommands. A player with the help permission or Data.allPerms who
 * passes exactly one argument gets the help text for setperm, create or remove. Any other argument
 * or count prints the general help syntax. Non-players get the console message, and the command
 * always returns true.
 */
package me.ExceptionCode.commands;

import me.ExceptionCode.trash.Data;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpHelpCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(!player.hasPermission(Data.warpHelp) && !player.hasPermission(Data.allPerms)) {
				player.sendMessage(Data.perms);
			}else {
				if(args.length != 1) {
					player.sendMessage(Data.setWarpHelpSyntax);
				}else {
					if(args[0].equalsIgnoreCase("setperm")) {
						player.sendMessage(Data.setPermHelp);
					}else if(args[0].equalsIgnoreCase("create")) {
						player.sendMessage(Data.setCreateHelp);
					}else if(args[0].equalsIgnoreCase("remove")) {
						player.sendMessage(Data.setRemoveHelp);
					}else {
						player.sendMessage(Data.setWarpHelpSyntax);
					}
				}
			}
		}else {
			sender.sendMessage(Data.console);
		}
		return true;
	}

}
