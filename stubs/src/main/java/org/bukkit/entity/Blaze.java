// Stand-in for Bukkit's Blaze: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Blaze extends LivingEntity {
}
