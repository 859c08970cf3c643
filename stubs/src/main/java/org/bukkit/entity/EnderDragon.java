// Stand-in for Bukkit's EnderDragon: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class EnderDragon extends LivingEntity {
}
