package fr.prilania;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockDropsChange implements Listener {
	public MainBlock pl;

	public BlockDropsChange(MainBlock pl) {
		this.pl = pl;
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// The config is read on every break, so a reload takes effect on the next break. Its keys
		// are block Material names and its values the Material name dropped instead.
		String drop = this.pl.getConfig().getString(e.getBlock().getType().name());
		if (drop != null) {
			// Cancelling stops the normal drop, so the block is removed here and the configured
			// item dropped in its place.
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			// Both key and value must be exact Material constant names, as in GRAVEL: FLINT;
			// valueOf throws IllegalArgumentException for any other value.
			e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), new ItemStack(Material.valueOf(drop)));
		}
	}
}
