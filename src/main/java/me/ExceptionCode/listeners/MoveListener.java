/*
 * Cancels a player's pending warp teleport when they move. Data.idleID holds the scheduled task id
 * and Data.log the location recorded for the player; any change in X or Z from that location ends
 * the wait.
 */
package me.ExceptionCode.listeners;

import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		final Player player = event.getPlayer();
		final Location loc = Data.log.get(player);

		// A pending teleport is cancelled once the player moves horizontally
		if (Data.idleID.containsKey(player))
			if (loc.getX() != player.getLocation().getX()
					|| loc.getZ() != player.getLocation().getZ()) {
				// Stopping the task and dropping both map entries keeps the teleport from firing
				// later, and later moves by this player skip the check.
				Bukkit.getScheduler().cancelTask(Data.idleID.get(player));
				Data.idleID.remove(player);
				Data.log.remove(player);
				player.sendMessage(Data.teleportCancelled);
			}

	}

}
