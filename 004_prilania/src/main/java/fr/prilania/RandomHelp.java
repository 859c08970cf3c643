/*
 * Handles /rhelp: with no arguments it prints the command list, and with the single argument
 * reload it reloads the config for senders holding rtp.reload. The RandomTP and RandomSign code
 * reads config values on each use, so a reload takes effect at once.
 */
package fr.prilania;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class RandomHelp implements CommandExecutor {
	public MainRTP pl;

	public RandomHelp(MainRTP pl) {
		this.pl = pl;
	}

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String
			msg, String[] args) {
		// The sender p may be the console as well as a player; every branch only sends messages.
		if (cmd.getName().equalsIgnoreCase("rhelp")) {
			
			if(args.length ==0)
			{
				p.sendMessage("§6----------------");
				p.sendMessage("§bRandomHelp");
				p.sendMessage("§a/rtp for §CRandomTP");
				p.sendMessage("§a/rhelp reload §bfor §cReload §bthe configuration");
				p.sendMessage("§6----------------");
			}
			
			// One argument other than reload, or two or more arguments, sends nothing and ends at
			// the false return.
			if(args.length == 1)
			{
				if(args[0].equalsIgnoreCase("reload"))
				{
					if(p.hasPermission("rtp.reload"))
					{
						this.pl.reloadConfig();
						p.sendMessage("§aConfiguration §cReloaded");
						
					}
					else
					{
						p.sendMessage("§cYou do not have permissions !");
					}
					return true;
				}
			}
		}
		// Returning false makes Bukkit send the command's usage text, which also happens after the
		// zero-argument listing above.
		return false;
	}

}
