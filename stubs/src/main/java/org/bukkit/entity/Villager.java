// Stand-in for Bukkit's Villager: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Villager extends LivingEntity {
}
