/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// An online player: everything it is shown is printed, a line each, and kept in shown.
public class Player implements CommandSender {

	public final List<String> shown = new ArrayList<>();
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private Inventory openInventory;
	private final Inventory inventory = new Inventory("Inventory", 36);

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	private void show(String line) {
		shown.add(line);
		System.out.println("[" + name + "] " + line);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	// True for a node granted to the player, false for any other.
	public boolean hasPermission(String node) {
		// This stub checks exact grants only; Bukkit also answers from permission defaults and
		// operator status, so an unset node can be true there.
		return permissions.contains(node);
	}

	public void grant(String node) {
		permissions.add(node);
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		show("teleported to " + location);
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored; only the sound's name is recorded.
		show("sound " + sound);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title " + title + (subtitle == null ? "" : " / " + subtitle));
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("inventory " + inventory.getTitle());
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item != null) {
				show("  slot " + i + ": " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
			}
		}
	}

	public void closeInventory() {
		openInventory = null;
		show("inventory closed");
	}
}
