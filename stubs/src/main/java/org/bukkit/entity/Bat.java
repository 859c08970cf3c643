// Stand-in for Bukkit's Bat: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Bat extends LivingEntity {
}
