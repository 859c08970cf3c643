// Stand-in for Bukkit's Horse: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Horse extends LivingEntity {
}
