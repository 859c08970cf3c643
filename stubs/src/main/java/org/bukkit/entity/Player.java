// Stand-in for Bukkit's Player: an online player, who receives messages, opens inventories and runs commands.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private Location location;
	/** Like a server operator, a player holds every permission unless this is set to false. */
	public boolean op = true;
	public Inventory open;
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world;
	}

	/**
	 * No teleport event fires here; in Bukkit, a cancelled PlayerTeleportEvent makes this return
	 * false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/** Opening an inventory closes the one open first. */
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
	}

	public void closeInventory() {
		Inventory closed = open;
		open = null;
		if (closed != null) {
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
		}
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}
}
