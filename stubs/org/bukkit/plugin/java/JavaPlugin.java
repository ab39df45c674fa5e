// Stand-in for the Bukkit server API, not the real one: only what ChatLink calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;
	
	//Called by the server before onEnable: the plug-in's data folder and plugin.yml's commands
	public final void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	//Read from config.yml on first use
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	//Null for a command that plugin.yml does not declare
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
