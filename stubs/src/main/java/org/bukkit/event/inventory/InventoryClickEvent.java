// Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, this event has no slot, click type or view, only the player, the inventory and
 * the item.
 */
public class InventoryClickEvent extends Event {
	private final Player player;
	private final Inventory inventory;
	private final ItemStack current;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack current) {
		this.player = player;
		this.inventory = inventory;
		this.current = current;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
