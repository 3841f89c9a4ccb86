/*
 * Drives the warp plug-in end to end through Server. Each test starts from an emptied
 * plugins/GUI-Warps folder and a freshly enabled plug-in, feeds lines to Server.run, advances the
 * scheduler by hand with ticks, and checks what the player was shown, what the console printed and
 * the YAML written under warps/. Scheduled work runs only when a test ticks, so countdown
 * assertions depend on exact tick counts at 20 per second. Expected texts come from Data's fields,
 * with placeholders such as %warp% filled in by hand.
 */
package me.ExceptionCode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import me.ExceptionCode.api.GuiWarpsAPI;
import me.ExceptionCode.trash.Data;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml, with the server's console
 * lines; plugins/ lies in target/.
 */
class GuiWarpsTest {

	/**
	 * A relative path, so it must match the data folder JavaPlugin builds from plugins/ and the
	 * name in plugin.yml, or the file checks would miss what the plug-in wrote.
	 */
	private static final File folder = new File("plugins/GUI-Warps");

	@BeforeEach
	void start() throws IOException {
		if (folder.exists()) {
			try (Stream<Path> files = Files.walk(folder.toPath())) {
				// Reverse order of the walk puts each file before its folder; File.delete fails on
				// a folder that still has entries.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// Runs after the wipe so every test gets a default config written anew and no warps left
		// from an earlier test.
		restart();
	}

	// Disables the plug-in, if one runs, and starts it again as the server does, with a new
	// player; returns what the console printed.
	private static String restart() {
		return console(() -> {
			// Null before the first start; disabling first drops the old instance's listeners and
			// tasks, so two copies never answer the same event.
			if (Server.plugin != null) {
				Bukkit.getPluginManager().disablePlugin(Server.plugin);
			}
			Server.start(GuiWarpsTest.class.getClassLoader());
		});
	}

	/**
	 * Runs the action with System.out redirected to a buffer and returns the buffer's text.
	 */
	private static String console(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			// In finally, so the real stream comes back even if the action throws.
			System.setOut(out);
		}
		return console.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Lines run in order, so later lines see the permissions, position and warps that earlier ones
	 * left.
	 */
	private static void run(String... lines) {
		for (String line : lines) {
			Server.run(line);
		}
	}

	/**
	 * One call is one server tick, so 20 calls make one second of countdown.
	 */
	private static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			Bukkit.getScheduler().tick();
		}
	}

	/**
	 * Oldest first; restart brings a new player, so the list covers only the current one.
	 */
	private static List<String> shown() {
		return Server.player.shown;
	}

	private static String last() {
		return shown().get(shown().size() - 1);
	}

	/**
	 * Warp files are expected under capitalised names (create home gives HOME.yml); a missing file
	 * reads as an empty config.
	 */
	private static YamlConfiguration warp(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, "warps/" + name + ".yml"));
	}

	/**
	 * Changes the file on disk only; the plug-in sees it after /warp reload.
	 */
	private static void setting(String path, Object value) throws IOException {
		File file = new File(folder, "config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		config.save(file);
	}

	/**
	 * Slots at or past the open menu's size fall into the player's own inventory. The event is
	 * returned so a test can check whether a handler cancelled it.
	 */
	private static InventoryClickEvent click(int slot) {
		InventoryClickEvent event = new InventoryClickEvent(Server.player, Server.player.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	void enablingWritesTheDefaultConfigOnceAndPrintsTheBanner() {
		// start() found no config and wrote the default.
		assertTrue(new File(folder, "config.yml").exists());
		// The second start finds the config written by start() and loads it.
		String console = restart();
		assertTrue(console.contains("Config found! Loading.."), console);
		assertTrue(console.contains("Plugin Version: §e1.0"), console);
		assertTrue(console.contains("Plugin has been made by: §5[ExceptionCode]"), console);
		// With the file gone, the next start must write the default again.
		new File(folder, "config.yml").delete();
		assertTrue(restart().contains("Config not found! Creating.."));
	}

	@Test
	void createWritesTheWarpWhereThePlayerStands() {
		// The first create is refused for lack of permission, "far 7" sets a delay, "Home" is
		// expected to clash with "home", and "x" is no number, so BAD.yml must not appear.
		run("/warp create home", "perm guiwarps.create", "move 3 64 4", "/warp create home", "/warp create far 7", "/warp create Home", "/warp create bad x");
		assertEquals(List.of(Data.perms, Data.warpCreated.replace("%warp%", "home"), Data.warpCreated.replace("%warp%", "far"),
				Data.warpExists.replace("%warp%", "Home"), Data.wrongArguments), shown());
		YamlConfiguration home = warp("HOME");
		// No delay was typed, so 3 is the expected default.
		assertEquals(3, home.getInt("Teleport-Delay"));
		assertEquals("guiwarps.use", home.getString("Warp-Permission"));
		assertEquals(List.of("§7This is a pregenerated Lore!", "§7Edit me in the config!"), home.getStringList("Description"));
		// The location sits under the warp's own key and comes back as a Location through
		// YamlConfiguration's tagged map.
		Location location = (Location) home.get("HOME");
		assertEquals(List.of("world", 3.0, 64.0, 4.0), List.of(location.getWorld().getName(), location.getX(), location.getY(), location.getZ()));
		assertEquals(7, warp("FAR").getInt("Teleport-Delay"));
		assertFalse(new File(folder, "warps/BAD.yml").exists());
	}

	@Test
	void warpCountsDownThenTeleports() {
		// The warp is made at the start point 0 64 0 before the move; the first /warp home is
		// refused, and /warp nope finds nothing.
		run("perm guiwarps.create", "/warp create home 2", "move 9 64 9", "/warp home", "perm guiwarps.use", "/warp nope", "/warp home");
		// A 2-second delay is 40 ticks: after 40 the player is still at x 9, and the 41st
		// teleports, after three NOTE_STICKS sounds and before LEVEL_UP.
		ticks(40);
		assertEquals(9.0, Server.player.getLocation().getX());
		ticks(1);
		assertEquals(List.of(Data.warpCreated.replace("%warp%", "home"), Data.perms, Data.warpNotFound.replace("%warp%", "nope"),
				Data.teleportStarted.replace("%delay%", "2"), "sound NOTE_STICKS", "sound NOTE_STICKS", "sound NOTE_STICKS",
				"teleported to world 0.0 64.0 0.0", Data.teleportSuccessfull.replace("%warp%", "HOME"), "sound LEVEL_UP"), shown());
		// A negative delay must still teleport on the next tick; the success line is second to
		// last because LEVEL_UP follows it.
		run("/warp create now -2", "/warp now");
		ticks(1);
		assertEquals(Data.teleportSuccessfull.replace("%warp%", "NOW"), shown().get(shown().size() - 2));
	}

	@Test
	void countdownIsToldAsTheSettingsSayAndCanBeTurnedOff() throws IOException {
		run("perm guiwarps.*", "/warp create home 2");
		setting("Warp-Settings.message-per-second", true);
		run("/warp reload", "/warp home");
		ticks(41);
		assertTrue(shown().containsAll(List.of(Data.teleportStarted.replace("%delay%", "2"), Data.teleportStarted.replace("%delay%", "1"))));
		// With per-second messages on, 2 and 1 are announced but never 0.
		assertFalse(shown().contains(Data.teleportStarted.replace("%delay%", "0")));
		setting("Warp-Settings.warp-titles", true);
		run("/warp reload", "/warp home");
		ticks(41);
		assertTrue(shown().containsAll(List.of("title §c2", "title §c1")));
		// With delays off the teleport happens inside the command, with no tick, back to x 0.
		setting("Warp-Settings.teleport-delay-enabled", false);
		run("/warp reload", "move 5 64 5", "/warp home");
		assertEquals(Data.teleportSuccessfull.replace("%warp%", "HOME"), last());
		assertEquals(0.0, Server.player.getLocation().getX());
	}

	@Test
	void aWarpNeedsItsOwnPermissionOrAllPermissions() {
		// setperm is refused without guiwarps.setperm, "nope" is not found, "VIP.Home" is stored
		// as vip.home, and guiwarps.use alone then no longer opens the warp.
		run("perm guiwarps.create", "/warp create home 0", "/warp setperm home vip.home", "perm guiwarps.setperm", "/warp setperm nope x",
				"/warp setperm home VIP.Home", "perm guiwarps.use", "/warp home");
		assertEquals(List.of(Data.warpCreated.replace("%warp%", "home"), Data.perms, Data.warpNotFound.replace("%warp%", "nope"),
				Data.permEdited.replace("%warp%", "home").replace("%permission%", "vip.home"), Data.warpNoPermission), shown());
		assertEquals("vip.home", warp("HOME").getString("Warp-Permission"));
		run("perm vip.home", "/warp home");
		ticks(1);
		assertEquals(Data.teleportSuccessfull.replace("%warp%", "HOME"), shown().get(shown().size() - 2));
		// The new player has no grants, so guiwarps.* alone must be enough for the vip.home warp.
		restart();
		run("perm guiwarps.*", "/warp home");
		ticks(1);
		assertEquals(Data.teleportSuccessfull.replace("%warp%", "HOME"), shown().get(shown().size() - 2));
	}

	@Test
	void movingSidewaysCancelsTheCountdown() {
		// Rising straight up from y 70 to 75 keeps the countdown running, and /warp is refused
		// meanwhile.
		run("perm guiwarps.*", "/warp create home", "move 0 70 0", "/warp home", "move 0 75 0", "/warp");
		assertEquals(Data.commandWhileTeleport, last());
		run("move 1 75 0");
		assertEquals(Data.teleportCancelled, last());
		// The cancelled countdown must not teleport late.
		ticks(100);
		assertEquals(Data.teleportCancelled, last());
		run("/warp");
		// Second to last because the one warp's slot line is printed after the menu title.
		assertEquals("inventory §8Warps", shown().get(shown().size() - 2));
	}

	@Test
	void menuListsTheWarpsAndAClickTeleports() {
		run("/warp", "perm guiwarps.create", "/warp create home 0", "/warp create spawn 0", "/warp");
		// /warp before any warp exists gives noWarpsExist first.
		assertEquals(Data.noWarpsExist, shown().get(0));
		Inventory menu = Server.player.getOpenInventory();
		assertEquals("§8Warps", menu.getTitle());
		// Compared as a set, so either order of the two warps passes.
		assertEquals(Set.of("§eHOME", "§eSPAWN"), Set.of(menu.getItem(0).getItemMeta().getDisplayName(), menu.getItem(1).getItemMeta().getDisplayName()));
		assertEquals(List.of("§7This is a pregenerated Lore!", "§7Edit me in the config!"), menu.getItem(0).getItemMeta().getLore());
		// An empty slot leaves the event alone; a warp item is cancelled even when the player
		// lacks guiwarps.use.
		assertFalse(click(5).isCancelled());
		assertTrue(click(0).isCancelled());
		assertEquals(Data.perms, last());
		run("perm guiwarps.use");
		// An item in the player's own inventory named like a warp, clicked through raw slot 36,
		// must leave the menu open.
		ItemStack own = new ItemStack(Material.MAP);
		own.getItemMeta().setDisplayName("§eHOME");
		Server.player.getInventory().addItem(own);
		click(36);
		assertEquals(menu, Server.player.getOpenInventory());
		assertTrue(click(0).isCancelled());
		// A permitted click closes the menu before the teleport tick.
		assertNull(Server.player.getOpenInventory());
		ticks(1);
		// The expected name is the display name in slot 0 less its two-character colour prefix,
		// whichever warp sits there.
		assertEquals(Data.teleportSuccessfull.replace("%warp%", menu.getItem(0).getItemMeta().getDisplayName().substring(2)), shown().get(shown().size() - 2));
	}

	@Test
	void infoShowsTheWarp() {
		run("perm guiwarps.create", "/warp create home 5", "/warp info home", "perm guiwarps.info", "/warp info nope", "/warp info home");
		// Index 0 is the create message, 1 the refused info and 2 the unknown warp; the info lines
		// keep the name as typed.
		assertEquals(Data.perms, shown().get(1));
		assertEquals(Data.warpNotFound.replace("%warp%", "nope"), shown().get(2));
		assertTrue(shown().containsAll(List.of(" §8» §7Warp-Name: §ehome", " §8» §7Teleport-Delay: §e5 §7Seconds", " §8» §7Permission: §eguiwarps.use")));
	}

	@Test
	void removeDeletesTheWarp() {
		run("perm guiwarps.create", "/warp create home", "/warp remove home", "perm guiwarps.remove", "/warp remove nope", "/warp remove Home", "/warp");
		// Removing "Home" deletes HOME.yml, echoes the name as typed, and leaves no warps for
		// /warp.
		assertEquals(List.of(Data.warpCreated.replace("%warp%", "home"), Data.perms, Data.warpNotFound.replace("%warp%", "nope"),
				Data.warpDeleted.replace("%warp%", "Home"), Data.noWarpsExist), shown());
		assertFalse(new File(folder, "warps/HOME.yml").exists());
	}

	@Test
	void reloadKeepsOneSetOfListeners() {
		run("perm guiwarps.create", "perm guiwarps.use", "/warp create home 0", "/warp reload", "perm guiwarps.reload", "/warp reload", "/warp");
		// The first reload lacks guiwarps.reload. After the second, one click over two ticks must
		// give exactly one success message, which fails if listeners were registered twice.
		assertEquals(List.of(Data.perms, Data.pluginReloaded), shown().subList(1, 3));
		click(0);
		ticks(2);
		assertEquals(1, Collections.frequency(shown(), Data.teleportSuccessfull.replace("%warp%", "HOME")));
	}

	@Test
	void wrongArgumentsGiveTheSyntax() {
		run("/warp create", "/warp remove", "/warp info", "/warp setperm", "/warp remove a b", "/warp a b c d");
		// Six lines with no permissions granted; the list expects one syntax message for each
		// short subcommand and a single unknownArguments.
		assertEquals(List.of(Data.setWarpSyntax, Data.delWarpSyntax, Data.setInfoSyntax, Data.setPermSyntax, Data.unknownArguments), shown());
	}

	@Test
	void warphelpNeedsItsPermissionAndShowsTheHelpLines() {
		run("/warphelp create", "perm guiwarps.help", "/warphelp", "/warphelp nope", "/warphelp setperm", "/warphelp create", "/warphelp remove");
		// Without guiwarps.help only perms comes back; /warphelp and an unknown topic both give
		// the general help syntax.
		assertEquals(List.of(Data.perms, Data.setWarpHelpSyntax, Data.setWarpHelpSyntax, Data.setPermHelp, Data.setCreateHelp, Data.setRemoveHelp), shown());
	}

	@Test
	void theConsoleIsToldOnlyPlayersCanWarp() {
		// Lines without a slash are expected to reach the commands as the console; carriage
		// returns are stripped so the comparison holds on Windows line endings.
		assertEquals(Data.console + "\n" + Data.console + "\n", console(() -> run("warp create home", "warphelp")).replace("\r", ""));
	}

	@Test
	void aWarpSurvivesARestart() {
		run("perm guiwarps.create", "move 3 64 4", "/warp create home 0");
		restart();
		run("perm guiwarps.use", "/warp home");
		ticks(1);
		// z 4 proves the location was read back from the warp file after the restart.
		assertEquals(4.0, Server.player.getLocation().getZ());
	}

	@Test
	void aDisallowedPlayerCannotWarpUntilItsTimeRunsOut() {
		run("perm guiwarps.*", "/warp create home 0");
		// Two seconds barred: both the command and the menu click are refused, giving two perms.
		// After 1 + 39 = 40 ticks the ban has run out.
		GuiWarpsAPI.disallowWarping(Server.player, 2);
		run("/warp home", "/warp");
		click(0);
		ticks(1);
		assertEquals(2, Collections.frequency(shown(), Data.perms));
		ticks(39);
		run("/warp home");
		ticks(1);
		assertEquals(Data.teleportSuccessfull.replace("%warp%", "HOME"), shown().get(shown().size() - 2));
		// With no time given the ban does not expire: /warp home is still refused 100 ticks later.
		GuiWarpsAPI.disallowWarping(Server.player);
		ticks(100);
		run("/warp home");
		assertEquals(Data.perms, last());
	}
}
