// Stand-in for Bukkit's OfflinePlayer: a player known by name.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
