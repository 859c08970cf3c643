// Stand-in for Bukkit's Giant: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Giant extends LivingEntity {
}
