// Stand-in for Bukkit's Entity: anything in the world that can be pushed.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Entity {
	public Vector velocity = new Vector(0, 0, 0);

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
