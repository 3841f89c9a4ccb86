package me.ExceptionCode.api;

import me.ExceptionCode.main.GuiWarps;
import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GuiWarpsAPI {
	
	/**
	 * Adds the player to Data.blocked with no end; Warps.teleport refuses the players in it.
	 */
	public static void disallowWarping(Player player) {
		Data.blocked.add(player);
	}
	
	/**
	 * Blocks the player like disallowWarping(player) and lets them warp again after the seconds.
	 */
	public static void disallowWarping(Player player, int seconds) {
		Data.blocked.add(player);
		Bukkit.getScheduler().scheduleSyncDelayedTask(GuiWarps.getInstance(), new Runnable() {
			@Override
			public void run() {
				Data.blocked.remove(player);
			}
		}, seconds * 20L);
	}

}
