// Stand-in for Bukkit's Player at the console host: what it is sent prints as "[name] message", without colour codes.
package org.bukkit.entity;

import java.util.function.Predicate;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {

	private final String name;
	private final Predicate<String> permissions;

	public Player(String name, Predicate<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.test(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}
}
