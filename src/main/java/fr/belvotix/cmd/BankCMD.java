/*
 * Runs the /bank sub-commands that keep a bank balance for each player in the plugin
 * configuration, stored as an integer under the player's name, and move money between that balance
 * and the economy handle on Main. onCommand dispatches on args[0] through a chain of separate if
 * blocks rather than else-if, so each block tests the word on its own, and admin actions also
 * dispatch on args[1]. Every change to a balance is written back with saveConfig straight away. An
 * account exists exactly when the player's name is a key in the configuration.
 */
package fr.belvotix.cmd;

import fr.belvotix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class BankCMD implements Listener , CommandExecutor {

	/**
	 * Source of the configuration that serves as the account store, and of saveConfig, which is
	 * called after every balance change.
	 */
	private final Main plugin;
	
	/**
	 * Receives the running plugin instance so that all reads and writes go through its one
	 * configuration object.
	 */
	public BankCMD(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Each branch casts sender to Player, so the command is meant to come from a player. args[0]
	 * holds the sub-command word, and later indices hold a target name or an amount. It always
	 * returns true, so Bukkit never shows the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	
	    	if(cmd.getName().equalsIgnoreCase("bank")) {
	    		
	    		// Creating an account stores 0 under the player's name. The contains check keeps
	    		// an existing balance from being reset.
	    		if (args[0].equalsIgnoreCase("create")) {
    				Player p = (Player) sender;
    				if(p.hasPermission("hyperbank.user.create")) {
    					if (!plugin.getConfig().contains(p.getName())) {
      						plugin.getConfig().set(p.getName(), 0);
    						plugin.saveConfig();
    						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez ouvert un compte en banque avec succès !");
    					}else {
    						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Vous possédez déjà un compte en banque !");
    					}
    				}
    			}
    		
    			// The two permission checks are independent, so a player holding both sees the
    			// user list first and then the full listing again with the admin commands added.
    			if (args[0].equalsIgnoreCase("help")) {
    				Player p = (Player) sender;
    				if (p.hasPermission("hyperbank.user.help")) {
    					p.sendMessage(ChatColor.GOLD + "=== " + ChatColor.AQUA + "Plugin par " + ChatColor.RED + "ExampleDev " + ChatColor.GOLD + "===");
    					p.sendMessage(ChatColor.DARK_GREEN + "Commandes utilisateur:");
    					p.sendMessage(ChatColor.YELLOW + "/bank help: " + ChatColor.GREEN + "Affiche l'aide du plugin.");
    					p.sendMessage(ChatColor.YELLOW + "/bank create: " + ChatColor.GREEN + "Créer un compte en banque.");
    					p.sendMessage(ChatColor.YELLOW + "/bank deposit: " + ChatColor.GREEN + "Dépose de l'argent sur votre compte.");
    					p.sendMessage(ChatColor.YELLOW + "/bank withdrawn: " + ChatColor.GREEN + "Retire de l'argent de votre compte.");
    					p.sendMessage(ChatColor.YELLOW + "/bank myget: " + ChatColor.GREEN + "Regarde votre argent en banque.");
    				}
    				if (p.hasPermission("hyperbank.admin.help")) {
    					p.sendMessage(ChatColor.GOLD + "=== " + ChatColor.AQUA + "Plugin par " + ChatColor.RED + "ExampleDev " + ChatColor.GOLD + "===");
    					p.sendMessage(ChatColor.DARK_GREEN + "Commandes utilisateur:");
    					p.sendMessage(ChatColor.YELLOW + "/bank help: " + ChatColor.GREEN + "Affiche l'aide du plugin.");
    					p.sendMessage(ChatColor.YELLOW + "/bank create: " + ChatColor.GREEN + "Créer un compte en banque.");
    					p.sendMessage(ChatColor.YELLOW + "/bank deposit: " + ChatColor.GREEN + "Dépose de l'argent sur votre compte.");
    					p.sendMessage(ChatColor.YELLOW + "/bank withdrawn: " + ChatColor.GREEN + "Retire de l'argent de votre compte.");
    					p.sendMessage(ChatColor.YELLOW + "/bank myget: " + ChatColor.GREEN + "Regarde votre argent en banque.");
    					p.sendMessage(ChatColor.DARK_RED + "Commandes administrateur:");
    					p.sendMessage(ChatColor.YELLOW + "/bank admin create <joueur> : " + ChatColor.RED + "Créer un compte au <joueur>.");
    					p.sendMessage(ChatColor.YELLOW + "/bank admin take <joueur> <somme>: " + ChatColor.RED + "Retire la <somme> au <joueur>.");
    					p.sendMessage(ChatColor.YELLOW + "/bank admin give <joueur> <somme> : " + ChatColor.RED + "Donne la <somme> au <joueur>.");
    					p.sendMessage(ChatColor.YELLOW + "/bank admin get <joueur> : " + ChatColor.RED + "Regarde la somme du <joueur>.");
    				}
    			}
    			
	    		if (args[0].equalsIgnoreCase("deposit")) {
    				Player p = (Player) sender;
                    // The amount is parsed before the permission and account checks, and
                    // Integer.parseInt accepts only a whole number.
                    int amount = Integer.parseInt(args[1]);
                    if(p.hasPermission("hyperbank.user.deposit")) {
                    	if (plugin.getConfig().contains(p.getName())) {
                        // A deposit needs a non-negative amount no larger than the player's
                        // economy balance. Example: wallet 80, bank 120 and amount 50 give bank
                        // 170 and wallet 30; amount 90 is refused.
                        if (amount >= 0 && Main.economy.getBalance(p.getName()) >= amount) {
                        	int balCount = plugin.getConfig().getInt(p.getName());
                        	balCount = balCount + amount;
                        	plugin.getConfig().set(p.getName(), balCount);
                        	plugin.saveConfig();
                        	// The economy is charged after the new bank value is saved, and both
                        	// use the same amount.
                        	Main.economy.withdrawPlayer(p, amount);
                        	p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez déposé " + ChatColor.GOLD + amount + "€ " + ChatColor.GREEN + "à la banque !");
                        }else {
                        	p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Vous n'avez pas assez d'argent !");
                        }
                    
                }else {
                	p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Vous n'avez pas de compte en banque !");
                }
    				}    }
    		
    		if (args[0].equalsIgnoreCase("withdrawn")) {
				Player p = (Player) sender;
				int amount = Integer.parseInt(args[1]);
				if(p.hasPermission("hyperbank.user.withdrawn")) {
					if(plugin.getConfig().contains(p.getName())) {
					// A withdrawal is bounded by the stored bank balance, not by the wallet.
					// Example: with bank 170, amount 200 is refused, while amount 70 leaves 100 in
					// the bank and pays 70 into the economy.
					if(amount >= 0 && plugin.getConfig().getInt(p.getName() )>= amount) {
						int balCount = plugin.getConfig().getInt(p.getName());
						balCount = balCount - amount;
						plugin.getConfig().set(p.getName(), balCount);
						plugin.saveConfig();
						Main.economy.depositPlayer(p, amount);
						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez retiré " + ChatColor.GOLD + amount + "€ " + ChatColor.GREEN + "à la banque !");
					}else {
    					p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Il n'y a pas assez d'argent dans votre compte en banque !");
    				}
					}else {
    					p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Vous n'avez pas de compte en banque !");
    				}
				}
    		}
	    	}
			// This block and the admin blocks below sit outside the bank name check, so they run
			// for whatever command reaches this executor.
			if (args[0].equalsIgnoreCase("myget")) {
				Player p = (Player) sender;
				if(p.hasPermission("hyperbank.user.myget")) {
					if (plugin.getConfig().contains(p.getName())) {
					int balCount = plugin.getConfig().getInt(p.getName());
					p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous possédez " + ChatColor.GOLD + balCount + "€ " + ChatColor.GREEN + "à la banque .");
				}else {
					p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Vous n'avez pas de compte en banque !");
				}
				}
			}
				// Every admin sub-command is nested in this block. args[1] names the action,
				// args[2] the target player, and args[3] the amount where one is needed.
				if (args[0].equalsIgnoreCase("admin")) {
				if(args[1].equalsIgnoreCase("get")) {
					Player p = (Player) sender;
					// The target is looked up among online players. The account key is the name
					// the server returns for that player, which may differ from the raw argument.
					Player t = Bukkit.getServer().getPlayer(args[2]);
					if(p.hasPermission("hyperbank.admin.get")) {	
						if (plugin.getConfig().contains(t.getName())) {
						int balCount = plugin.getConfig().getInt(t.getName());
						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Le joueur " + ChatColor.RED + t.getName() + ChatColor.GREEN +  " possède " + ChatColor.GOLD + balCount + "€ " + ChatColor.GREEN + "à la banque .");
					}else {
						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Le joueur "+ ChatColor.GREEN +  t.getName() + ChatColor.RED + " n'a pas de compte en banque !");
					}
					}
				}
				if (args[0].equalsIgnoreCase("admin")) {
					if(args[1].equalsIgnoreCase("take")) {
						Player t = Bukkit.getServer().getPlayer(args[2]);
						Player p = (Player) sender;
						if(p.hasPermission("hyperbank.admin.take")) {
							// Take changes only the stored bank value and makes no economy call.
							// The target is then sent a notice naming the admin.
							int amount = Integer.parseInt(args[3]);
						if (plugin.getConfig().contains(t.getName())) {
							// Take uses the same bound as a withdrawal. Example: bank 100 and take
							// 30 leave 70; take 150 is refused with the not-enough-money message.
							if(amount >= 0 && plugin.getConfig().getInt(t.getName() )>= amount) {
								int balCount = plugin.getConfig().getInt(t.getName());
								balCount = balCount - amount;
								plugin.getConfig().set(t.getName(), balCount);
								plugin.saveConfig();
								p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez retiré " + ChatColor.GOLD + amount + "€ " + ChatColor.GREEN + "à la banque du joueur " + ChatColor.RED + t.getName() +  ChatColor.GREEN + " !");
								t.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Le joueur " + ChatColor.GREEN + p.getName() + ChatColor.RED + " a retiré " + ChatColor.GOLD + amount + "€ " + ChatColor.RED  + "à votre compte en banque !");
							}else {
								p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Il n'y a pas assez d'argent dans le compte en banque de " + ChatColor.GREEN + t.getName()+ ChatColor.RED + " !");
							}
							}else {
								p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Le joueur " + ChatColor.GREEN + t.getName() + ChatColor.RED + " n'a pas de compte en banque !");
							}
						}
					}
				}
				
				if (args[0].equalsIgnoreCase("admin")) {
					if(args[1].equalsIgnoreCase("give")) {
						Player t = Bukkit.getServer().getPlayer(args[2]);
						Player p = (Player) sender;
						if(p.hasPermission("hyperbank.admin.take")) {
							// Give adds the amount to the stored balance without touching the
							// economy. Example: bank 70 and give 25 store 95.
							int amount = Integer.parseInt(args[3]);
						if (plugin.getConfig().contains(t.getName())) {
							
								int balCount = plugin.getConfig().getInt(t.getName());
								balCount = balCount + amount;
								plugin.getConfig().set(t.getName(), balCount);
								plugin.saveConfig();
								p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez ajouté " + ChatColor.GOLD + amount + "€ " + ChatColor.GREEN + "à la banque du joueur " + ChatColor.RED + t.getName() +  ChatColor.GREEN + " !");
								t.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Le joueur " + ChatColor.RED + p.getName() + ChatColor.GREEN + " a ajouté " + ChatColor.GOLD + amount + "€ " + ChatColor.GREEN  + "à votre compte en banque !");
							
						}else {
								p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Le joueur " + ChatColor.GREEN + t.getName() + ChatColor.RED + " n'a pas de compte en banque !");
							}
						}
					}
				}	
					
					// Opens an account at 0 for the target. As in the player create branch, any
					// existing balance is kept.
					if (args[0].equalsIgnoreCase("admin") && args[1].equalsIgnoreCase("create")) {
	    				Player p = (Player) sender;
	    				Player t = Bukkit.getServer().getPlayer(args[2]);
	    				if(p.hasPermission("hyperbank.admin.create")) {
	    					if (!plugin.getConfig().contains(t.getName())) {
	      						plugin.getConfig().set(t.getName(), 0);
	    						plugin.saveConfig();
	    						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.GREEN + "Vous avez ouvert un compte en banque au joueur " + ChatColor.RED + t.getName() + ChatColor.GREEN + " avec succès !");
	    					}else {
	    						p.sendMessage(ChatColor.GOLD + "[HcBank] " + ChatColor.RED + "Le joueur " + ChatColor.GREEN + t.getName() + ChatColor.RED + " possède déjà un compte en banque !");
	    					}
	    				}
	    			
						}
					}
			
		return true;
				
	} }
