/*
 * Restores mined ore blocks after a delay. On each block break, the listener reads an on/off flag
 * and a delay for every ore kind from the config of MainOre's static instance. If the broken block
 * is one of the listed ores and its flag is 1, it schedules a one-shot task on the server's main
 * thread that sets the block back to that ore. Because the config is read at every break, a reload
 * through the command takes effect on the next break.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OreReset implements Listener {
	// Puts a broken ore back after its configured delay (in ticks) when enabled (value 1)
	@EventHandler
	public void onBreak(final BlockBreakEvent e) {
	
		// Values are read fresh on every break rather than cached, so reloaded settings apply at
		// once. A flag other than 1, for example 0, leaves that ore broken.
		int diamond = MainOre.getInstance().getConfig().getInt("diamond");
		// The delay is in server ticks, 20 per second, so a value of 100 brings the ore back after
		// about five seconds.
		long diamond_reset = MainOre.getInstance().getConfig().getLong("diamond-reset-time");
		
		int gold = MainOre.getInstance().getConfig().getInt("gold");
		long gold_reset = MainOre.getInstance().getConfig().getLong("gold-reset-time");
		
		int  iron = MainOre.getInstance().getConfig().getInt("iron");
		long  iron_reset = MainOre.getInstance().getConfig().getLong("iron-reset-time");
		
		int redstone = MainOre.getInstance().getConfig().getInt("redstone");
		long redstone_reset = MainOre.getInstance().getConfig().getLong("redstone-reset-time");
		
		int lapis = MainOre.getInstance().getConfig().getInt("lapis");
		long lapis_reset = MainOre.getInstance().getConfig().getLong("lapis-reset-time");
		
		int quartz = MainOre.getInstance().getConfig().getInt("quartz");
		long quartz_reset = MainOre.getInstance().getConfig().getLong("quartz-reset-time");
		
		int coal = MainOre.getInstance().getConfig().getInt("coal");
		long coal_reset = MainOre.getInstance().getConfig().getLong("coal-reset-time");
		
		int emerald = MainOre.getInstance().getConfig().getInt("emerald");
		long emerald_reset = MainOre.getInstance().getConfig().getLong("emerald-reset-time");
		
		
		
		// The type is checked while the event is handled, before the server removes the block, so
		// it still reads as the ore. The later task finds the same position emptied and refills
		// it.
		if (e.getBlock().getType() == Material.DIAMOND_ORE) {
			if(diamond == 1) {
			// The anonymous task keeps the event and calls getBlock only when it runs, which still
			// points at the same world position.
			Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
			    public void run() { e.getBlock().setType(Material.DIAMOND_ORE);              
			    }
			}, diamond_reset);	}

		}
		if (e.getBlock().getType() == Material.GOLD_ORE) {
			if(gold == 1) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
			    public void run() { e.getBlock().setType(Material.GOLD_ORE);              
			    }
			}, gold_reset);	}

		}
		if (e.getBlock().getType() == Material.IRON_ORE) {
			if(iron == 1) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
			    public void run() { e.getBlock().setType(Material.IRON_ORE);              
			    }
			}, iron_reset);	}

		}	
		if (e.getBlock().getType() == Material.REDSTONE_ORE) {
		    if(redstone == 1) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
			    public void run() { e.getBlock().setType(Material.REDSTONE_ORE);              
			    }
			}, redstone_reset);	}

		}	
		// Lit redstone ore shares the redstone flag and delay, and is put back as plain unlit
		// redstone ore.
		if (e.getBlock().getType() == Material.GLOWING_REDSTONE_ORE) {
			if(redstone == 1) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
			    public void run() { e.getBlock().setType(Material.REDSTONE_ORE);              
			    }
			}, redstone_reset);	}

		}	
		if (e.getBlock().getType() == Material.LAPIS_ORE) {
			if(lapis == 1) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
				    public void run() { e.getBlock().setType(Material.LAPIS_ORE);              
				    }
				}, lapis_reset);	}

		}	
		if (e.getBlock().getType() == Material.EMERALD_ORE) {
			if(emerald == 1) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
				    public void run() { e.getBlock().setType(Material.EMERALD_ORE);              
				    }
				}, emerald_reset);	}

		}
		if (e.getBlock().getType() == Material.COAL_ORE) {
			if(coal == 1) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
				    public void run() { e.getBlock().setType(Material.COAL_ORE);              
				    }
				}, coal_reset);	}
		}
		if (e.getBlock().getType() == Material.QUARTZ_ORE) {
			if(quartz == 1) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(MainOre.getInstance(), new Runnable() {
				    public void run() { e.getBlock().setType(Material.QUARTZ_ORE);              
				    }
				}, quartz_reset);	}
		}
		
	}
	
}
