// Stand-in for Vault's Economy: the service through which plug-ins pay and charge players.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	EconomyResponse depositPlayer(Player player, double amount);

	EconomyResponse withdrawPlayer(Player player, double amount);
}
