// Stand-in for Bukkit's Spider: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Spider extends LivingEntity {
}
