/*
 * Handles /mobmoney for players and the console: no arguments prints a help block, "reload"
 * rereads the config for senders holding mobmoney.reload, and "check", "checkB" and "checkC" print
 * three pages of per-mob rewards. Each reward is read from the plugin's current config at call
 * time, so a reload shows on the next check. Subcommand names match case-insensitively.
 */
package fr.prilania;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MobCommand implements CommandExecutor {

	/**
	 * The plugin whose config supplies the reward values and is reloaded by the reload subcommand.
	 */
	public MainMoney pl;
	public MobCommand(MainMoney pl) {
		this.pl = pl;
		
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String msg, String[] args) {
		// MainMoney registers this executor for mobmoney, so this guard normally passes.
		if (cmd.getName().equalsIgnoreCase("mobmoney")) {
			// The sender p may be the console as well as a player; every branch only sends messages.
			if (args.length == 0) {
				p.sendMessage("§7--------------");
				p.sendMessage("§b/mobmoney reload §afor reload the config");
				p.sendMessage("§b/mobmoney check §afor check the mob money kill");
				p.sendMessage("§7--------------");
			}
			// Returns true whether or not permission is held, so a denied sender sees only the
			// refusal and no usage text.
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("mobmoney.reload")) {
					// Rereads config.yml from disk, so later getConfig calls, including the check
					// pages, see the edited values.
					pl.reloadConfig();
					p.sendMessage("§aConfiguration Reloaded !");
				} else {

					p.sendMessage("§cNo permission !");
				}
				return true;
			}
			
			// A single argument that is not reload, check, checkB or checkC matches no branch and
			// falls through to return false.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("check")) {
					p.sendMessage("§bMoney for kill mob :");
					// A key missing from the config and from any defaults reads as 0 here, so that
					// mob shows as 0$.
					p.sendMessage("§a" + pl.getConfig().getInt("creeper") + "$ §bfor kill an §cCreeper");
					p.sendMessage("§a" + pl.getConfig().getInt("skeleton") + "$ §bfor kill an §CSkeleton");
					p.sendMessage("§a" + pl.getConfig().getInt("zombie") + "$ §bfor kill an §CZombie");
					p.sendMessage("§a" + pl.getConfig().getInt("witch") + "$ §bfor kill an §cWitch");
					p.sendMessage("§a" + pl.getConfig().getInt("slime") + "$ §bfor kill an §cSlime");
					p.sendMessage("§a" + pl.getConfig().getInt("enderman") + "$ §bfor kill an §CEnderMan");
					p.sendMessage("§a" + pl.getConfig().getInt("enderdragon") + "$ §bfor kill an §CEnderDragon");
					p.sendMessage("§b/mobmoney checkB §afor see the 2 page");
					return true;
				}
				
				// This repeats the enclosing length check, so only the name decides; "checkB" is
				// the second page.
				if (args.length == 1 && args[0].equalsIgnoreCase("checkB")) {
					p.sendMessage("§a" + pl.getConfig().getInt("wither") + "$ §bfor kill an §cWither");
					p.sendMessage("§a" + pl.getConfig().getInt("spider") + "$ §bfor kill an §cSpider");
					p.sendMessage("§a" + pl.getConfig().getInt("cow") + "$ §bfor kill an §aCow");
					p.sendMessage("§a" + pl.getConfig().getInt("sheep") + "$ §bfor kill an §aSheep");
					p.sendMessage("§a" + pl.getConfig().getInt("pig") + "$ §bfor kill an §aPig");
					p.sendMessage("§a" + pl.getConfig().getInt("villager") + "$ §bfor kill an §aVillager");
					p.sendMessage("§a" + pl.getConfig().getInt("wolf") + "$ §bfor kill an §aWolf");
					p.sendMessage("§a" + pl.getConfig().getInt("guardian") + "$ §bfor kill an §cGuardian");
					p.sendMessage("§a" + pl.getConfig().getInt("horse") + "$ §bfor kill an §aHorse");
					p.sendMessage("§a" + pl.getConfig().getInt("chicken") + "$ §bfor kill an §aChicken");
					p.sendMessage("§b/mobmoney checkC §afor see the 3 page");
					return true;
				}
				
				// The third and last page ends with no link to a further page.
				if (args.length == 1 && args[0].equalsIgnoreCase("checkC")) {
					p.sendMessage("§a" + pl.getConfig().getInt("ocelot") + "$ §bfor kill an §aOcelot");
					p.sendMessage("§a" + pl.getConfig().getInt("rabbit") + "$ §bfor kill an §aRabbit");
					p.sendMessage("§a" + pl.getConfig().getInt("silverfish") + "$ §bfor kill an §cSilverfish");
					p.sendMessage("§a" + pl.getConfig().getInt("endermite") + "$ §bfor kill an §cEndermite");
					p.sendMessage("§a" + pl.getConfig().getInt("bat") + "$ §bfor kill an §cBat");
					p.sendMessage("§a" + pl.getConfig().getInt("squid") + "$ §bfor kill an §aSquid");
					p.sendMessage("§a" + pl.getConfig().getInt("ghast") + "$ §bfor kill an §cGhast");
					p.sendMessage("§a" + pl.getConfig().getInt("blaze") + "$ §bfor kill an §cBlaze");
					p.sendMessage("§a" + pl.getConfig().getInt("player") + "$ §bfor kill an §cPlayer");
					p.sendMessage("§a" + pl.getConfig().getInt("giant") + "$ §bfor kill an §cGiant");
					return true;
				}
			}
		}
		// A reload or a check page returns true above. Any other path returns false, so Bukkit
		// also sends the command's usage text from plugin.yml.
		return false;
	}
}
