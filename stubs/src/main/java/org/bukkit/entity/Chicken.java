// Stand-in for Bukkit's Chicken: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Chicken extends LivingEntity {
}
