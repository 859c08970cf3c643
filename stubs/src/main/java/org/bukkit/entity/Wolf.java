// Stand-in for Bukkit's Wolf: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Wolf extends LivingEntity {
}
