package me.ExceptionCode.handler;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, loaded when the handler is made; values are set in memory until save().
 */
public class FileHandler {
	
	private File file;
	private YamlConfiguration config;
	
	public FileHandler(String folder, String fileName) {
		this.file = new File(folder, fileName);
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	public boolean exists() {
		return file.exists();
	}
	
	public void setValue(String path, Object value) {
		config.set(path, value);
	}
	
	// writes the values to the file, creating its folder
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
	
	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}
	
	public Object getObject(String path) {
		return config.get(path);
	}
	
	public int getInt(String path) {
		return config.getInt(path);
	}
	
	public void delete() {
		file.delete();
	}
}
