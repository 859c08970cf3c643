// Stand-in for Bukkit's Enderman: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Enderman extends LivingEntity {
}
