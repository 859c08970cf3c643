// Stand-in for Bukkit's Wither: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Wither extends LivingEntity {
}
