package fr.prilania;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class RandomFall implements Listener {
	public MainRTP pl;

	public RandomFall(MainRTP pl) {
		this.pl = pl;
	}

	/**
	 * Other damage never reaches remove, so it leaves the player on the list for the next fall.
	 */
	@EventHandler
	public void onFall(EntityDamageEvent e) {
		// RandomTP adds every player it teleports to the list. Their next fall does no damage and
		// takes them off the list, so landing from a random height does no harm once.
		if (e.getCause() == DamageCause.FALL && this.pl.teleported.remove(e.getEntity())) {
			e.setCancelled(true);
		}
	}
}
