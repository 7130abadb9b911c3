// Stand-in for the Minecraft server, not a server: a console host that loads the plug-in of plugin.yml and runs the lines typed.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;

public class Server {

	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		// Each new host replaces the static server, which the restart test relies on; Bukkit's own
		// setter refuses a second server.
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, properties) -> {
			if (Boolean.TRUE.equals(properties.get("default"))) {
				defaultPermissions.add(permission);
			}
		});
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
		servicesManager.register(Economy.class, economy);
		plugin.onEnable();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("op")) {
				ops.add(words[1]);
			} else if (words[0].equals("money")) {
				economy.depositPlayer(() -> words[1], Double.parseDouble(words[2]));
				System.out.println("[console] " + words[1] + " wallet: " + economy.getBalance(words[1]));
			} else {
				// Ops pass every check here, even permissions Bukkit defaults to false, and
				// non-ops get only those defaulting to true.
				Player player = players.computeIfAbsent(words[0], name -> new Player(name, permission -> ops.contains(name) || defaultPermissions.contains(permission)));
				String label = words[1].substring(1);
				PluginCommand command = plugin.getCommand(label);
				if (command == null) {
					System.out.println("[console] Unknown command: /" + label);
				} else {
					command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
				}
			}
		} catch (RuntimeException e) {
			System.out.println("[console] An internal error occurred: " + e);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (!line.isBlank()) {
				server.run(line);
			}
		}
	}
}
