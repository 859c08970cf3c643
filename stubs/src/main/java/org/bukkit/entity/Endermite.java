// Stand-in for Bukkit's Endermite: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Endermite extends LivingEntity {
}
