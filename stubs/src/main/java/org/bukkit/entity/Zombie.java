// Stand-in for Bukkit's Zombie: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
}
