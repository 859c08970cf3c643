// Stand-in for an economy plug-in behind Vault: balances by player name, starting at 0.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class Bank implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public double getBalance(Player player) {
		Double balance = balances.get(player.getName());
		return balance == null ? 0 : balance;
	}

	@Override
	public EconomyResponse depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(true);
	}

	/** A withdrawal beyond the balance is refused. */
	@Override
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		if (amount > getBalance(player)) {
			return new EconomyResponse(false);
		}
		balances.put(player.getName(), getBalance(player) - amount);
		return new EconomyResponse(true);
	}
}
