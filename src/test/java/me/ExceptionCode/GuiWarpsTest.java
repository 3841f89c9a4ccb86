package me.ExceptionCode;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml, with the server's console
 * lines; plugins/ lies in target/.
 */
class GuiWarpsTest {

	private static final File folder = new File("plugins/GUI-Warps");

	@BeforeEach
	void start() throws IOException {
		if (folder.exists()) {
			try (Stream<Path> files = Files.walk(folder.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		restart();
	}

	// Disables the plug-in, if one runs, and starts it again as the server does; returns what the
	// console printed.
	private static String restart() {
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		try {
			if (Server.plugin != null) {
				Bukkit.getPluginManager().disablePlugin(Server.plugin);
			}
			Server.start(GuiWarpsTest.class.getClassLoader());
		} finally {
			System.setOut(out);
		}
		return console.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enablingWritesTheDefaultConfigOnceAndPrintsTheBanner() {
		// start() found no config and wrote the default.
		assertTrue(new File(folder, "config.yml").exists());
		String console = restart();
		assertTrue(console.contains("Config found! Loading.."), console);
		assertTrue(console.contains("Plugin Version: §e1.0"), console);
		assertTrue(console.contains("Plugin has been made by: §5[ExceptionCode]"), console);
		new File(folder, "config.yml").delete();
		assertTrue(restart().contains("Config not found! Creating.."));
	}
}
