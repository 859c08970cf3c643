// Stand-in for Bukkit's Ghast: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Ghast extends LivingEntity {
}
