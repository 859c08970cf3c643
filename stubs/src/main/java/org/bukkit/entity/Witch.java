// Stand-in for Bukkit's Witch: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Witch extends LivingEntity {
}
