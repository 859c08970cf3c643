// Stand-in for Bukkit's Block: one position of the world, read and written through the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private String key() {
		return x + "," + y + "," + z;
	}

	public Material getType() {
		Material type = world.blocks.get(key());
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type) {
		world.blocks.put(key(), type);
	}

	public Block getRelative(BlockFace face) {
		// Only the y offset is used; Bukkit also applies x and z.
		return world.getBlockAt(x, y + face.modY, z);
	}

	/** A block with sign lines is a sign. */
	public BlockState getState() {
		String[] lines = world.signs.get(key());
		return lines == null ? new BlockState() : new Sign(lines);
	}

	public void setLines(String[] lines) {
		world.signs.put(key(), lines);
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
