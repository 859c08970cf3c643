// Stand-in for Bukkit's Cow: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Cow extends LivingEntity {
}
