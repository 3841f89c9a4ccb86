/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	// Raw slots past the menu's run through the player's own inventory.
	public int getRawSlot() {
		return slot;
	}

	// The item in the clicked slot, null for an empty one.
	public ItemStack getCurrentItem() {
		return slot < inventory.getSize() ? inventory.getItem(slot) : whoClicked.getInventory().getItem(slot - inventory.getSize());
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
