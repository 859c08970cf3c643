/*
 * Turns a sign written with [RTP] on its first line and Low, Normal or High on its second into a
 * styled teleport sign that shows the tier's configured price. A player who right-clicks such a
 * sign runs the matching rtp command, so permissions, cooldown and payment are all handled by
 * RandomTP. Clicks are matched against text rebuilt from the current config, so a sign placed
 * before a price change stops responding until it is rewritten.
 */
package fr.prilania;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class RandomSign implements Listener {
	public MainRTP pl;

	public RandomSign(MainRTP pl) {
		this.pl = pl;
	}

	@EventHandler
	public void RandomSigns(SignChangeEvent e) {
		// Matching ignores case, so "[rtp]" and "low" work too; a second line other than the three
		// tier names leaves the sign text as typed.
		if (e.getLine(0).equalsIgnoreCase("[RTP]")) {
			if (e.getLine(1).equalsIgnoreCase("Low")) {
				e.setLine(0, "§7[§2RandomTP§7]");
				e.setLine(1, "§bLow");
				// The price is baked into the sign at writing time, for example low-price 100
				// gives "§4Price: 100".
				e.setLine(2, "§4Price: " + this.pl.getConfig().getInt("low-price"));
				e.setLine(3, "§aClick Here !");
			} else {
				if (e.getLine(0).equalsIgnoreCase("[RTP]")) {

					if (e.getLine(1).equalsIgnoreCase("Normal")) {
						e.setLine(0, "§7[§2RandomTP§7]");
						e.setLine(1, "§2Normal");
						e.setLine(2, "§4Price: " + this.pl.getConfig().getInt("normal-price"));
						e.setLine(3, "§aClick Here !");
					}else {
						if (e.getLine(0).equalsIgnoreCase("[RTP]"))
							if (e.getLine(1).equalsIgnoreCase("High")) {
								e.setLine(0, "§7[§2RandomTP§7]");
								e.setLine(1, "§cHigh");
								e.setLine(2, "§4Price: " + this.pl.getConfig().getInt("high-price"));
								e.setLine(3, "§aClick Here !");
							}
					}

				}
			}
		}

	}
	
	@EventHandler
	public void onPInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// getClickedBlock is only read for right clicks on a block, where a block is present.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			BlockState block = e.getClickedBlock().getState();
			if(block instanceof Sign) {
				Sign sign = (Sign) block;
				
				if(sign.getLine(0).equalsIgnoreCase("§7[§2RandomTP§7]")) {
				
					// All four lines must match, including the price from the current config, so a
					// sign showing "§4Price: 100" no longer works once low-price is set to 150.
					if(sign.getLine(1).equalsIgnoreCase("§bLow")&&sign.getLine(2).equalsIgnoreCase("§4Price: " + this.pl.getConfig().getInt("low-price"))&&sign.getLine(3).equalsIgnoreCase("§aClick here !")) {
						// performCommand runs /rtp as the player, so the tier's permission,
						// cooldown and payment checks in RandomTP still apply.
						p.performCommand("rtp low");
					}
					
					if (sign.getLine(0).equalsIgnoreCase("§7[§2RandomTP§7]")) {
				
						if(sign.getLine(1).equalsIgnoreCase("§2Normal")&&sign.getLine(2).equalsIgnoreCase("§4Price: " + this.pl.getConfig().getInt("normal-price"))&&sign.getLine(3).equalsIgnoreCase("§aClick here !")) {
						p.performCommand("rtp normal");
					}
				}
			
					if (sign.getLine(0).equalsIgnoreCase("§7[§2RandomTP§7]"))
						if(sign.getLine(1).equalsIgnoreCase("§cHigh")&&sign.getLine(2).equalsIgnoreCase("§4Price: " + this.pl.getConfig().getInt("high-price"))&&sign.getLine(3).equalsIgnoreCase("§aClick here !")) {
					p.performCommand("rtp high");
				}
			
		}
			}
		}
		
	}
	
	
}
