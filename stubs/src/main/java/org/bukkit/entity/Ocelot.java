// Stand-in for Bukkit's Ocelot: a mob type that MobMoney rewards.
package org.bukkit.entity;

public class Ocelot extends LivingEntity {
}
