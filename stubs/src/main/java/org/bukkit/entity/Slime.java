// Stand-in for Bukkit's Slime: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Slime extends LivingEntity {
}
