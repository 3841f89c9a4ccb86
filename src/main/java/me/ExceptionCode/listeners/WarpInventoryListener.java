/*
 * Turns a click in the warp menu into a teleport. The menu is recognised by its configured title,
 * the clicked item's display name gives the warp, and the player is moved only with that warp's
 * permission or the all-permissions node.
 */
package me.ExceptionCode.listeners;

import me.ExceptionCode.handler.Warps;
import me.ExceptionCode.main.GuiWarps;
import me.ExceptionCode.trash.Data;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class WarpInventoryListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		final Player player = (Player) event.getWhoClicked();

		// The configured name has "&" colour codes turned into "§" so it matches the title as
		// shown; titles not containing it are left alone.
		if (!event.getInventory().getTitle().contains(GuiWarps.config.getString("Warp-Settings.warps-inventory-name").replace("&", "§")))
			return;
		if (event.getInventory().getTitle().equalsIgnoreCase(GuiWarps.config.getString("Warp-Settings.warps-inventory-name").replace("&", "§"))) {
			// Only clicks on an actual item are cancelled, so menu items cannot be taken out.
			if (event.getCurrentItem() != null)
			event.setCancelled(true);
			if (event.getCurrentItem() == null)
				return;
			if (event.getCurrentItem().getType().equals(Material.AIR))
				return;
			// Items in the player's own inventory, below the menu, are no warps.
			if (event.getRawSlot() >= event.getInventory().getSize())
				return;

			// The warp name is the display name with "§e" removed, so an item named "§eSpawn"
			// opens warp "Spawn".
			Warps w = new Warps(
					event.getCurrentItem().getItemMeta().getDisplayName().replace("§e", ""));

			if (player.hasPermission(w.getWarpPermission())
					|| player.hasPermission(Data.allPerms)) {
				// The menu is closed before the teleport starts.
				player.closeInventory();
				w.teleport(player);
			} else
				player.sendMessage(Data.perms);
		}
	}

}
