// Stand-in for Vault's Economy: each player's wallet, kept in memory by name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Economy {

	private final Map<String, Double> wallets = new HashMap<>();

	public double getBalance(String playerName) {
		return wallets.getOrDefault(playerName, 0.0);
	}

	public void withdrawPlayer(OfflinePlayer player, double amount) {
		depositPlayer(player, -amount);
	}

	public void depositPlayer(OfflinePlayer player, double amount) {
		wallets.merge(player.getName(), amount, Double::sum);
	}
}
