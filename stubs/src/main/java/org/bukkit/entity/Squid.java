// Stand-in for Bukkit's Squid: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Squid extends LivingEntity {
}
