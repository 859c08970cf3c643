// Stand-in for Bukkit's Guardian: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Guardian extends LivingEntity {
}
