/*
 * Handles /rtp: with no argument it lists the three tiers, and with low, normal or high it checks
 * that tier's cooldown, charges the configured price through the Vault economy and teleports the
 * player to a random spot built from the tier's config bounds. All config values are read on each
 * call, so a reload applies at once. Cooldowns are kept in memory per tier, keyed by player name,
 * and last only as long as this executor instance.
 */
package fr.prilania;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class RandomTP implements CommandExecutor {
	/**
	 * Static and looked up again on every command by setupEconomy before any tier runs.
	 */
	public static Economy economy = null;

	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager()
				.getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null)
			economy = economyProvider.getProvider();
		// When no provider is registered the field keeps its previous value, so this is true only
		// if a provider was found on this or an earlier call; if none ever was, every tier is
		// skipped and the method returns false.
		return (economy != null);
	}

	/**
	 * Player name to the time in milliseconds of that player's last paid low teleport; the other
	 * two maps do the same for their tiers.
	 */
	private Map<String, Long> lowcooldowns = new HashMap<String, Long>();
	private Map<String, Long> normalcooldowns = new HashMap<String, Long>();
	private Map<String, Long> highcooldowns = new HashMap<String, Long>();
	public MainRTP pl;

	public RandomTP(MainRTP pl) {
		this.pl = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		// Only a player can be teleported, so the console gets a reply instead.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cOnly a player can use the RandomTP !");
			return true;
		}
		Player p = (Player) sender;
		int lowprice = pl.getConfig().getInt("low-price");
		int normalprice = pl.getConfig().getInt("normal-price");
		int highprice = pl.getConfig().getInt("high-price");
		// "&" colour codes become section codes, and %money% is replaced by the raw config text of
		// the price.
		String lowpricemessage = this.pl.getConfig().getString("low-price-message").replaceAll("&", "§")
				.replaceAll("%money%", this.pl.getConfig().getString("low-price"));
		String normalpricemessage = this.pl.getConfig().getString("normal-price-message").replaceAll("&", "§")
				.replaceAll("%money%", this.pl.getConfig().getString("normal-price"));
		String highpricemessage = this.pl.getConfig().getString("high-price-message").replaceAll("&", "§")
				.replaceAll("%money%", this.pl.getConfig().getString("high-price"));
		// Only the min-x and max-z values of each tier are read here, and only for the "between"
		// text of the listing.
		int tp1minx = this.pl.getConfig().getInt("tp1-min-x");
		int tp1maxz = this.pl.getConfig().getInt("tp1-max-z");
		int tp2minx = this.pl.getConfig().getInt("tp2-min-x");
		int tp2maxz = this.pl.getConfig().getInt("tp2-max-z");
		int tp3minx = this.pl.getConfig().getInt("tp3-min-x");
		int tp3maxz = this.pl.getConfig().getInt("tp3-max-z");
			if (setupEconomy()) {
				if (cmd.getName().equalsIgnoreCase("rtp")) {
					if (args.length == 0) {
			p.sendMessage("§6-----------------------");
			p.sendMessage("§aRandomTP §bTriple Teleportation !");
			p.sendMessage("§aFor teleported you between " + tp1minx + " and " + tp1maxz + " §aType /rtp low");
			p.sendMessage("§aFor teleported you between " + tp2minx + " and " + tp2maxz + " §aType /rtp normal");
			p.sendMessage("§aFor teleported you between " + tp3minx + " and " + tp3maxz + " §aType /rtp high");
			p.sendMessage("§6-----------------------");
		}
		// A tier runs only when there is exactly one argument, the name matches, and the player
		// holds that tier's permission, and a paid teleport returns true. Otherwise the method falls
		// through to return false.
		if ((args.length == 1) && (args[0].equalsIgnoreCase("low")) && (p.hasPermission("rtp.low"))) {
		if (lowcooldowns.containsKey(p.getName())) {
			int lowseconds = this.pl.getConfig().getInt("low-cooldown");
			// Times are cut to whole seconds before comparing: stored 5,000,000 ms is 5000 s,
			// low-cooldown 60, now 5,030,000 ms is 5030 s, so 5000 + 60 - 5030 = 30 seconds
			// remain.
			long lowtimeleft = lowcooldowns.get(p.getName()) / 1000L + lowseconds - System.currentTimeMillis() / 1000L;
			if (lowtimeleft > 0L) {
				p.sendMessage("§aAttendez §c" + lowtimeleft + " seconds §aPour utilis§ le RandomTP § nouveau !");
				return true;
			}
		}
		Random r = new Random();
		String message = this.pl.getConfig().getString("teleport-message");
		int maxX = this.pl.getConfig().getInt("tp1-max-x");
		int maxY = this.pl.getConfig().getInt("tp1-max-y");
		int maxZ = this.pl.getConfig().getInt("tp1-max-z");
		// Each max value is a span added to the min, not an upper coordinate: min-x 100 and max-x
		// 500 give x from 100 to 599. nextInt throws when its bound is zero or negative, so every
		// max key must be positive.
		int x = this.pl.getConfig().getInt("tp1-min-x") + r.nextInt(maxX);
		int y = this.pl.getConfig().getInt("tp1-min-y") + r.nextInt(maxY);
		// z is subtracted, so min-z 100 and max-z 500 give z from -399 to 100.
		int z = this.pl.getConfig().getInt("tp1-min-z") - r.nextInt(maxZ);
		// Payment comes after the cooldown check but before the teleport; a failed withdrawal
		// returns without moving the player or starting a cooldown.
		if (!economy.withdrawPlayer(p, lowprice).transactionSuccess()) {
			p.sendMessage("§cYou do not have enough money !");
			return true;
		}
		Location aleatoire = new Location(p.getWorld(), x, y, z);
		// The list allows duplicates, so a player who teleports twice appears twice.
		this.pl.teleported.add(p);
		p.teleport(aleatoire);
		// Unlike the price messages, the teleport message is sent without "&" conversion.
		p.sendMessage(ChatColor.GREEN + message + ChatColor.GOLD + " :" + " " + x + " " + y + " " + z);
		p.sendMessage(lowpricemessage);
		// The cooldown is stamped only after payment and teleport succeed.
		lowcooldowns.put(p.getName(), System.currentTimeMillis());
		return true;
	}
				}
		// Same steps as the low tier, with the tp2 keys, normal-price, normal-cooldown and its own
		// cooldown map.
		if ((args.length == 1) && (args[0].equalsIgnoreCase("normal")) && (p.hasPermission("rtp.normal"))) {
		if (normalcooldowns.containsKey(p.getName())) {
			int normalseconds = this.pl.getConfig().getInt("normal-cooldown");
			long normaltimeleft = normalcooldowns.get(p.getName()) / 1000L + normalseconds
					- System.currentTimeMillis() / 1000L;
			if (normaltimeleft > 0L) {
				p.sendMessage("§aAttendez §c" + normaltimeleft + " seconds §aPour utilis§ le RandomTP § nouveau !");
				return true;
			}
		}
		Random r = new Random();
		String message = this.pl.getConfig().getString("teleport-message");
		int maxX = this.pl.getConfig().getInt("tp2-max-x");
		int maxY = this.pl.getConfig().getInt("tp2-max-y");
		int maxZ = this.pl.getConfig().getInt("tp2-max-z");
		int x = this.pl.getConfig().getInt("tp2-min-x") + r.nextInt(maxX);
		int y = this.pl.getConfig().getInt("tp2-min-y") + r.nextInt(maxY);
		int z = this.pl.getConfig().getInt("tp2-min-z") - r.nextInt(maxZ);
		if (!economy.withdrawPlayer(p, normalprice).transactionSuccess()) {
			p.sendMessage("§cYou do not have enough money !");
			return true;
		}
		Location aleatoire = new Location(p.getWorld(), x, y, z);
		this.pl.teleported.add(p);
		p.teleport(aleatoire);
		p.sendMessage(ChatColor.GREEN + message + ChatColor.GOLD + " :" + " " + x + " " + y + " " + z);
		p.sendMessage(normalpricemessage);
		normalcooldowns.put(p.getName(), System.currentTimeMillis());
		return true;
	}
		// Same steps again with the tp3 keys, high-price, high-cooldown and the high cooldown map.
		if ((args.length == 1) && (args[0].equalsIgnoreCase("high")) && (p.hasPermission("rtp.high"))) {
			if (highcooldowns.containsKey(p.getName())) {
				int highseconds = this.pl.getConfig().getInt("high-cooldown");
				long hightimeleft = highcooldowns.get(p.getName()) / 1000L + highseconds - System.currentTimeMillis() / 1000L;
				if (hightimeleft > 0L) {
					p.sendMessage("§aAttendez §c" + hightimeleft + " seconds §aPour utilis§ le RandomTP § nouveau !");
					return true;
				}
			}
			Random r = new Random();
			String message = this.pl.getConfig().getString("teleport-message");
			int maxX = this.pl.getConfig().getInt("tp3-max-x");
			int maxY = this.pl.getConfig().getInt("tp3-max-y");
			int maxZ = this.pl.getConfig().getInt("tp3-max-z");
			int x = this.pl.getConfig().getInt("tp3-min-x") + r.nextInt(maxX);
			int y = this.pl.getConfig().getInt("tp3-min-y") + r.nextInt(maxY);
			int z = this.pl.getConfig().getInt("tp3-min-z") - r.nextInt(maxZ);
			if (!economy.withdrawPlayer(p, highprice).transactionSuccess()) {
				p.sendMessage("§cYou do not have enough money !");
				return true;
			}
			Location aleatoire = new Location(p.getWorld(), x, y, z);
			this.pl.teleported.add(p);
			p.teleport(aleatoire);
			p.sendMessage(ChatColor.GREEN + message + ChatColor.GOLD + " :" + " " + x + " " + y + " " + z);
			p.sendMessage(highpricemessage);
			highcooldowns.put(p.getName(), System.currentTimeMillis());
			return true;
		}
		}
		// Reached when no economy provider is found, after the zero-argument listing, or when the
		// argument names no tier or the player lacks its permission.
		return false;
	}
}
