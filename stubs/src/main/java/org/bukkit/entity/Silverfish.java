// Stand-in for Bukkit's Silverfish: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Silverfish extends LivingEntity {
}
