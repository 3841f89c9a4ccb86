/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Fired after the player has moved to its new location.
public class PlayerMoveEvent {

	private final Player player;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
