// Stand-in for Bukkit's Pig: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Pig extends LivingEntity {
}
