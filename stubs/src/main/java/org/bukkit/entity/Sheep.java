// Stand-in for Bukkit's Sheep: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Sheep extends LivingEntity {
}
