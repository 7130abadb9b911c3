/*
 * On enable, stores the registered economy in a shared static field, then hands the bank command
 * to BankCMD.
 */
package fr.belvotix.main;

import fr.belvotix.cmd.BankCMD;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Economy economy;

	@Override
	public void onEnable() {
		economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		getCommand("bank").setExecutor(new BankCMD(this));
	}
}
