// Stand-in for Bukkit's World: one world of blocks, a material per position, the lines of its signs and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	public final Map<String, Material> blocks = new HashMap<String, Material>();
	public final Map<String, String[]> signs = new HashMap<String, String[]>();
	public final List<ItemStack> drops = new ArrayList<ItemStack>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/**
	 * The location is ignored; Bukkit spawns and returns an Item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}
}
