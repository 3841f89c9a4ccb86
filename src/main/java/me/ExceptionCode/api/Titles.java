package me.ExceptionCode.api;

import org.bukkit.entity.Player;

public class Titles {
	
	//times are in ticks, subtitle may be null
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

}
