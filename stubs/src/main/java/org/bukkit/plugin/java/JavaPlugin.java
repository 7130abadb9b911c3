// Stand-in for Bukkit's JavaPlugin: the console host hands it its server, data folder and commands; config.yml lives in that folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Iterable<String> commandNames) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		commandNames.forEach(name -> commands.put(name, new PluginCommand(name)));
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Only the data folder's file is read; Bukkit also merges the jar's bundled config.yml
			// in as defaults.
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
