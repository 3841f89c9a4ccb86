package me.ExceptionCode.handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ExceptionCode.api.Titles;
import me.ExceptionCode.main.GuiWarps;
import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One warp per YAML file in plugins/GUI-Warps/warps, named after the upper-cased warp name.
 */
public class Warps {
	
	private int taskId;
	private FileHandler file;
	private String name;
	
	public Warps(String name) {
		// getName() keeps only the last path element, e.g. "a/b" becomes "B.yml".
		this.file = new FileHandler("plugins/GUI-Warps/warps", new File(name.toUpperCase()+".yml").getName());
		// Keeps the caller's case; it is also the key the location is stored under.
		this.name = name;
	}

	
	//Lists each Warp
	//returns a List with all Warps
	private static List<Warps> listWarps() {
		List<Warps> temp = new ArrayList<>();
		File dir = new File("plugins/GUI-Warps/warps");
		
		if (dir.exists()) {
			for(File f : dir.listFiles()) {
				if(f.isFile()) {
					// Names come from file names without ".yml", so listed warps are upper case.
					temp.add(new Warps(f.getName().replace(".yml", "")));
				}
			}
		}
		return temp;
	}
	
	
	// tries to find the warp file
	// @return boolean
	public boolean exists() {
		return file.exists();
	}
	
	// name from the file object
	// @return String
	private String getName() {
		return name;
	}
	
	
	//feature for permission based warps
	//@return WarpsObject (this)
	public Warps setWarpPermission(String permission) {
		file.setValue("Warp-Permission", permission);
		file.save();
		return this;
	}
	
	public String getWarpPermission() {
		return file.getString("Warp-Permission");
	}
	
	// description for the item lore
	// @return List<String>
	private List<String> getDescription(){
		return file.getStringList("Description");
	}
	
	// gets the Location from the file
	// @return Location
	private Location getWarpLocation() {
		// This only finds the location if name matches the name used when the warp was created.
		return (Location) file.getObject(name);
	}
	
	// teleport delay from the file
	// @return Integer
	public Integer getDelay() {
		return file.getInt("Teleport-Delay");
	}
	
	//generates the warp file
	//with the default delay from the config
	//@return WarpObject (this)
	public Warps create(Player player) {
		Location playerLoc = player.getLocation();
		// An existing warp file is never overwritten.
		if(!this.exists()) {
			file.setValue("Warp-Name", this.name.toLowerCase());
			file.setValue("Warp-Permission", "guiwarps.use");
			file.setValue("Teleport-Delay", GuiWarps.config.getInt("Warp-Settings.default-delay"));
			file.setValue("Description", Arrays.asList("§7This is a pregenerated Lore!", "§7Edit me in the config!"));
			file.setValue(this.name, playerLoc);
			file.save();
		}
		return this;
	}
	
	//generates the warp file
	//with the player specified cooldowns
	//@return WarpsObject (this)
	public Warps create(Player player, int cd) {
		Location playerLoc = player.getLocation();
		if(!this.exists()) {
			file.setValue("Warp-Name", this.name.toLowerCase());
			file.setValue("Warp-Permission", "guiwarps.use");
			file.setValue("Teleport-Delay", cd);
			file.setValue("Description", Arrays.asList("§7This is a pregenerated Lore!", "§7Edit me in the config!"));
			file.setValue(this.name, playerLoc);
			file.save();
		}
		return this;
	}
	
	
	//deletes the warp file
	//@return WarpObject (this)
	public Warps delete() {
		file.delete();
		return this;
	}
	
	
	//opens the inventory + adding the item with the lore
	//@return the inventory, or null if no warps exist
	public static Inventory WarpsInventory(Player player) {
		// 9*4 gives 36 slots, four rows of nine.
		Inventory inv = Bukkit.createInventory(null, 9*4, GuiWarps.config.getString("Warp-Settings.warps-inventory-name").replace("&", "§"));
		
		// Returns null when there are no warps; WarpCommand ignores the return value.
		if(Warps.listWarps().isEmpty()) {
			player.sendMessage(Data.noWarpsExist);
			return null;
		}
		
		for(Warps w : Warps.listWarps() ) {
			ItemStack item = new ItemStack(Material.MAP);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("§e"+w.getName());
			meta.setLore(w.getDescription());
			item.setItemMeta(meta);
		
			inv.addItem(item);
			player.openInventory(inv);
		}
		return inv;
	}
	
	
	//teleport player to the warps Location
	public void teleport(Player player) {
		// Players disallowed through GuiWarpsAPI are refused.
		if(Data.blocked.contains(player)) {
			player.sendMessage(Data.perms);
			return;
		}
		int delay = this.getDelay();
		// Start position with only world and x/y/z, no facing, kept in Data.log while the
		// countdown runs.
		Location loc = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ());
		
		if (GuiWarps.config.getBoolean("Warp-Settings.teleport-delay-enabled")) {
			String cd = Integer.toString(delay);
			if(!GuiWarps.config.getBoolean("Warp-Settings.message-per-second")) {
			player.sendMessage(Data.teleportStarted.replace("%delay%", cd));
			}
		// Runs every 20 ticks, starting on the next tick. With delay 3 it shows 3, 2, 1, and the
		// fourth run teleports, so about 3 seconds; a delay of 0 or less teleports on the first run.
		this.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(GuiWarps.getInstance(), new Runnable() {
			int seconds = delay;
			@Override
			public void run() {
				if(seconds > 0) {
					// Titles take precedence over per-second chat messages; the tick sound plays
					// either way.
					if(GuiWarps.config.getBoolean("Warp-Settings.warp-titles")) {
						Titles.sendTitle(player, 5, 5, 10, "§c"+seconds, null);
					}else if(GuiWarps.config.getBoolean("Warp-Settings.message-per-second")) {
						player.sendMessage(Data.teleportStarted.replace("%delay%", Integer.toString(seconds)));
					}
					player.playSound(player.getLocation(), Sound.NOTE_STICKS, 13, 13);
				}
				
				seconds--;
				
				if(seconds < 0) {
					player.playSound(player.getLocation(), Sound.NOTE_STICKS, 0, 0);
					// Entries are cleared before teleporting, so the menu works again right away.
					Data.idleID.remove(player);
					Data.log.remove(player);
					player.teleport(getWarpLocation());
					player.sendMessage(Data.teleportSuccessfull.replace("%warp%", getName()));
					player.playSound(player.getLocation(), Sound.LEVEL_UP, 7, 10);
					Bukkit.getScheduler().cancelTask(taskId);
				}
				
				}
		}, 0L, 20L);
		
		// The task's first run comes on a later tick, so these entries always exist before it
		// removes them.
		Data.idleID.put(player, this.taskId);
		Data.log.put(player, loc);
		
		}else { //delay disabled
			// With the delay disabled, the teleport is immediate and no map entries are made.
			player.teleport(getWarpLocation());
			player.sendMessage(Data.teleportSuccessfull.replace("%warp%", getName()));
		}
	}

}
