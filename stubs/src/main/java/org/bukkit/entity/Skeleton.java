// Stand-in for Bukkit's Skeleton: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {
}
