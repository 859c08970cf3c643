// Stand-in for Bukkit's Rabbit: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Rabbit extends LivingEntity {
}
