package me.ExceptionCode.api;

import me.ExceptionCode.trash.Data;

import org.bukkit.entity.Player;

public class GuiWarpsAPI {
	
	/**
	 * Adds the player to Data.blocked; nothing in this class ever removes them.
	 */
	public static void disallowWarping(Player player) {
		Data.blocked.add(player);
	}
	
	public static void disallowWarping(Player player, int seconds) {
	}

}
