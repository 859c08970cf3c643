// Stand-in for Bukkit's LivingEntity: an entity with health that a player can kill.
package org.bukkit.entity;

public class LivingEntity extends Entity {
	public double health = 20;
	public Player killer;

	public Player getKiller() {
		return killer;
	}
}
