/*
 * Pays players through a Vault Economy when they kill chosen entity types, swaps those entities'
 * drops for one configured item, and pays or charges money on player deaths. On each death,
 * onMobKill first reads every drop item, amount and message from pl's configuration. It then
 * returns early unless a player did the killing or a player died. Each matching type branch calls
 * setupEconomy, which looks up the Economy provider and stores it in the shared static field, and
 * only then deposits, withdraws and sends the prepared message. Most types use three keys:
 * "<type>-drop", "<type>" for the amount and "<type>-message".
 */
package fr.prilania;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * One handler method does the work; the only state that changes between events is the static
 * economy field.
 */
public class MobMoney implements Listener {
	
	/**
	 * Used only through getConfig(), which supplies every key read in onMobKill; set by the
	 * constructor.
	 */
	public MainMoney pl;
	/**
	 * Static, so every MobMoney instance shares it. It stays null until setupEconomy finds a
	 * registered provider. Once set, it keeps its value when a later lookup finds none, because
	 * the assignment only happens on a non-null provider.
	 */
	public static Economy economy = null;
	
	/**
	 * Asks the server's services manager for the Economy registration on every call, so a provider
	 * registered after this listener is still found. Returns true when economy is non-null after
	 * the attempt, and that value may come from an earlier call.
	 */
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
 
        if (economyProvider != null)
            economy = economyProvider.getProvider();
 
        return (economy != null);
    }
	
	public MobMoney(MainMoney pl) {
		this.pl = pl;
	}
	
	/**
	 * Handles each entity death. Every config read happens up front for every type, before the
	 * code knows which entity died, so each key listed below must be present and valid for any
	 * death to be handled. After the early return, the branches are separate if statements, each
	 * testing one entity interface.
	 */
	@EventHandler
	public void onMobKill(EntityDeathEvent event) {
		
		// Material.valueOf needs the exact enum constant name, such as DIAMOND. A missing key
		// yields null, which makes valueOf throw NullPointerException, and an unknown name throws
		// IllegalArgumentException. Either exception leaves the handler before any drop or payment
		// changes. new ItemStack(Material) holds a single item.
		ItemStack witch_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("witch-drop")));
		ItemStack creeper_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("creeper-drop")));
		ItemStack zombie_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("zombie-drop")));
		ItemStack skeleton_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("skeleton-drop")));
		ItemStack spider_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("spider-drop")));
		ItemStack enderman_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("enderman-drop")));
		ItemStack enderdragon_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("enderdragon-drop")));
		ItemStack slime_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("slime-drop")));
		ItemStack wither_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("wither-drop")));
		ItemStack pig_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("pig-drop")));
		ItemStack cow_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("cow-drop")));
		ItemStack chicken_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("chicken-drop")));
		ItemStack ocelot_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("ocelot-drop")));
		ItemStack sheep_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("sheep-drop")));
		ItemStack villager_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("villager-drop")));
		ItemStack wolf_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("wolf-drop")));
		ItemStack guardian_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("guardian-drop")));
		ItemStack horse_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("horse-drop")));
		ItemStack ghast_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("ghast-drop")));
		ItemStack blaze_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("blaze-drop")));
		ItemStack silverfish_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("silverfish-drop")));
		ItemStack bat_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("bat-drop")));
		ItemStack endermite_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("endermite-drop")));
		ItemStack squid_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("squid-drop")));
		ItemStack rabbit_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("rabbit-drop")));
		ItemStack giant_drop = new ItemStack(Material.valueOf(pl.getConfig().getString("giant-drop")));
	
		// Read on every death along with the rest of the config, though only player deaths look at
		// it.
		int playerDrop = pl.getConfig().getInt("player-drop");

		
		// & becomes the section sign Minecraft uses for colour codes, then %money% is filled with
		// the amount key's text. Example: message "&aYou got %money%$" with witch set to 10 gives
		// "§aYou got 10$". The amount text is a replaceAll replacement, so a $ or backslash inside
		// it is read as a group reference or escape.
		String witch = pl.getConfig().getString("witch-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("witch"));
		String creeper = pl.getConfig().getString("creeper-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("creeper"));
		String zombie = pl.getConfig().getString("zombie-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("zombie"));
		String skeleton = pl.getConfig().getString("skeleton-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("skeleton"));
		String spider = pl.getConfig().getString("spider-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("spider"));
		String enderman = pl.getConfig().getString("enderman-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("enderman"));
		String slime = pl.getConfig().getString("slime-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("slime"));
		String enderdragon = pl.getConfig().getString("enderdragon-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("enderdragon"));
		String wither = pl.getConfig().getString("wither-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("wither"));
		String pig = pl.getConfig().getString("pig-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("pig"));
		String cow = pl.getConfig().getString("cow-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("cow"));
		String chicken = pl.getConfig().getString("chicken-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("chicken"));
		String ocelot = pl.getConfig().getString("ocelot-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("ocelot"));
		String sheep = pl.getConfig().getString("sheep-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("sheep"));
		String villager = pl.getConfig().getString("villager-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("villager"));
		String wolf = pl.getConfig().getString("wolf-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("wolf"));
		String guardian = pl.getConfig().getString("guardian-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("guardian"));
		String horse = pl.getConfig().getString("horse-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("horse"));
		String ghast = pl.getConfig().getString("ghast-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("ghast"));
		String blaze = pl.getConfig().getString("blaze-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("blaze"));
		String silverfish = pl.getConfig().getString("silverfish-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("silverfish"));
		String bat = pl.getConfig().getString("bat-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("bat"));
		String endermite = pl.getConfig().getString("endermite-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("endermite"));
		String squid = pl.getConfig().getString("squid-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("squid"));
		String rabbit = pl.getConfig().getString("rabbit-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("rabbit"));
		// Uses the "player" amount, the same key the killer is paid from in the player branch.
		String player = pl.getConfig().getString("player-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("player"));
		String giant = pl.getConfig().getString("giant-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("giant"));
		
		// %money% here comes from "player-die", the amount taken from the victim.
		String playerDieMessage = pl.getConfig().getString("player-die-message").replaceAll("&", "§").replaceAll("%money%", pl.getConfig().getString("player-die"));

		
		// getKiller gives the player credited with the kill, or null. For every mob branch below,
		// the early return means it is non-null.
		Player killer = event.getEntity().getKiller();
		
		// Mobs not killed by a player give no reward
		if (killer == null && !(event.getEntity() instanceof Player)) return;
		
		// Each mob branch has this shape. The type test comes first, so setupEconomy runs only on
		// a match. The killer's balance must be zero or more. Then the vanilla drops are cleared
		// and replaced by the one configured item, before the deposit. Experience is a separate
		// value on the event and is left as is.
		if (event.getEntity() instanceof Witch && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(witch_drop);
			// The deposit uses getInt on the same key whose text filled the message, so a whole
			// number there keeps the paid amount and the shown amount equal.
			economy.depositPlayer(killer, pl.getConfig().getInt("witch"));
			killer.sendMessage(witch);
		}
		
		if (event.getEntity() instanceof Giant && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(giant_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("giant"));
			killer.sendMessage(giant);
		}

		
		// Entry depends only on the entity's type and a non-null killer, not on how the kill
		// happened.
		if (event.getEntity() instanceof Creeper && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(creeper_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("creeper"));
			killer.sendMessage(creeper);
		}
		
		// Player deaths follow their own rules. With a player killer, the killer is paid "player"
		// and, only when player-drop is 0, the victim also loses "player-die" and both get a
		// message. With any other player-drop value only the killer is paid. The event's drops are
		// never touched here, so players keep their normal drops. A victim with no killer is charged
		// "player-die" once setupEconomy has found the economy, also on the first death since start.
		if(event.getEntity() instanceof Player) {
			// The cast holds because of the instanceof test just above.
			Player victim = (Player) event.getEntity();
			// Same test as killer != null, since killer holds the result of the same getKiller
			// call.
			if(event.getEntity().getKiller() instanceof Player) {
				// The balance test looks at the killer, not the victim, so the victim's balance
				// never blocks the payment or the charge.
				if (setupEconomy() && economy.getBalance(killer) >= 0) {
					
					if(playerDrop == 0) {
						economy.depositPlayer(killer, pl.getConfig().getInt("player"));
						// The returned EconomyResponse is not checked, so the victim's message
						// below goes out whatever the economy reports for the withdrawal.
						economy.withdrawPlayer(victim,  pl.getConfig().getInt("player-die"));
						killer.sendMessage(player);
						victim.sendMessage(playerDieMessage);
					}else {
						economy.depositPlayer(killer, pl.getConfig().getInt("player"));
						killer.sendMessage(player);
					}
					
				}
			}else if (setupEconomy()) {
				// Reached for a victim with no player killer. No balance is consulted here, so the
				// charge is requested whatever the victim currently holds.
				economy.withdrawPlayer(victim, pl.getConfig().getInt("player-die"));
				victim.sendMessage(playerDieMessage);
			}
		}
		
		// instanceof also matches any entity interface that extends Zombie, so such subtypes take
		// this branch and use the zombie keys.
		if (event.getEntity() instanceof Zombie && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(zombie_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("zombie"));
			killer.sendMessage(zombie);
		}
		
		if (event.getEntity() instanceof Skeleton && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(skeleton_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("skeleton"));
			killer.sendMessage(skeleton);
		}
		
		if (event.getEntity() instanceof Spider && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(spider_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("spider"));
			killer.sendMessage(spider);
		}
		
		if (event.getEntity() instanceof Enderman && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(enderman_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("enderman"));
			killer.sendMessage(enderman);
		}
		
		// As with Zombie, an entity type whose interface extends Slime gets the slime drop and
		// amount.
		if (event.getEntity() instanceof Slime && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(slime_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("slime"));
			killer.sendMessage(slime);
		}
		
		// A dragon death with no player killer returns at the early check, so its drops are not
		// swapped either.
		if (event.getEntity() instanceof EnderDragon && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(enderdragon_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("enderdragon"));
			killer.sendMessage(enderdragon);
		}
		
		if (event.getEntity() instanceof Wither && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(wither_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("wither"));
			killer.sendMessage(wither);
		}
		
		// Passive animals follow the same shape. The drop swap runs only for kills credited to a
		// player, so animals dying from other causes keep their vanilla drops.
		if (event.getEntity() instanceof Pig && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(pig_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("pig"));
			killer.sendMessage(pig);
		}
		
		if (event.getEntity() instanceof Sheep && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(sheep_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("sheep"));
			killer.sendMessage(sheep);
		}
		
		if (event.getEntity() instanceof Cow && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(cow_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("cow"));
			killer.sendMessage(cow);
		}
		
		if (event.getEntity() instanceof Villager && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(villager_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("villager"));
			killer.sendMessage(villager);
		}
		
		if (event.getEntity() instanceof Wolf && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(wolf_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("wolf"));
			killer.sendMessage(wolf);
		}
		
		if (event.getEntity() instanceof Guardian && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(guardian_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("guardian"));
			killer.sendMessage(guardian);
		}
		
		if (event.getEntity() instanceof Horse && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(horse_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("horse"));
			killer.sendMessage(horse);
		}
		
		if (event.getEntity() instanceof Chicken && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(chicken_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("chicken"));
			killer.sendMessage(chicken);
		}
		
		if (event.getEntity() instanceof Ghast && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(ghast_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("ghast"));
			killer.sendMessage(ghast);
		}
		
		if (event.getEntity() instanceof Silverfish && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(silverfish_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("silverfish"));
			killer.sendMessage(silverfish);
		}
		
		if (event.getEntity() instanceof Blaze && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(blaze_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("blaze"));
			killer.sendMessage(blaze);
		}

		// Like every branch, this needs setupEconomy to have found a provider; otherwise the drops
		// stay vanilla and nothing is paid.
		if (event.getEntity() instanceof Bat && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(bat_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("bat"));
			killer.sendMessage(bat);
		}
		
		if (event.getEntity() instanceof Endermite && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(endermite_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("endermite"));
			killer.sendMessage(endermite);
		}

		if (event.getEntity() instanceof Squid && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(squid_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("squid"));
			killer.sendMessage(squid);
		}
		
		if (event.getEntity() instanceof Ocelot && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(ocelot_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("ocelot"));
			killer.sendMessage(ocelot);
		}
		
		// Last branch. An entity that no test matches keeps its vanilla drops and earns nothing,
		// though every config read above still ran for its death.
		if (event.getEntity() instanceof Rabbit && setupEconomy()&& economy.getBalance(killer) >= 0) {
			event.getDrops().clear();
			event.getDrops().add(rabbit_drop);
			economy.depositPlayer(killer, pl.getConfig().getInt("rabbit"));
			killer.sendMessage(rabbit);
		}
		
	}
	

}
