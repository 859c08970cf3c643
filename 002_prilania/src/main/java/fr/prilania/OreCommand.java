package fr.prilania;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class OreCommand implements CommandExecutor {
	@Override
	   public boolean onCommand(CommandSender p, Command cmd, String msg, final String[] args)
	   {
		if(cmd.getName().equalsIgnoreCase("orereset")) {
		// The sender p may be the console as well as a player; every branch only sends messages.
		if(args.length == 0) {
			p.sendMessage("§6-----------------------");
			p.sendMessage("§b/orereset reload §afor reload configuration");
			p.sendMessage("§6-----------------------");
	}
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("reload")) {
				MainOre.getInstance().reloadConfig();
				p.sendMessage("§aConfiguration Reloaded");
				return true;
			}
		}
	
	      // Otherwise returning false makes Bukkit also show the command's usage text from plugin.yml.
	      return false;
	   }
		return false;
	}
}
