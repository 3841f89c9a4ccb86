/* Stand-in for the Bukkit server API: only the members the plug-in calls. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

// What a plug-in's plugin.yml says of it.
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		this.yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return (List<String>) yaml.getOrDefault("authors", List.of());
	}

	public Set<String> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map<?, ?> map ? (Set<String>) map.keySet() : Set.of();
	}
}
