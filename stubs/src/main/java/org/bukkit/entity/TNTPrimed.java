// Stand-in for Bukkit's TNTPrimed: a lit TNT block about to explode.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
}
