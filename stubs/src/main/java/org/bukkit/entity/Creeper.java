// Stand-in for Bukkit's Creeper: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
}
