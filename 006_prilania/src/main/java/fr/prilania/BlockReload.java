/*
 * Handles /block. With no arguments it sends a three-line help and still returns false. With the
 * single argument reload it rereads the config from disk, and since BlockDropsChange reads the
 * config on every break, the next break uses the new mapping.
 */
package fr.prilania;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BlockReload implements CommandExecutor {
	public MainBlock pl;

	public BlockReload(MainBlock pl) {
		this.pl = pl;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (cmd.getName().equalsIgnoreCase("block")) {
			if (args.length == 0) {
				sender.sendMessage("§6-----------------------");
				sender.sendMessage("§b/block reload §afor reload configuration");
				sender.sendMessage("§6-----------------------");
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				this.pl.reloadConfig();
				sender.sendMessage("§aConfiguration Reloaded");
				return true;
			}
		}
		// Otherwise returning false makes Bukkit also show the command's usage text from plugin.yml.
		return false;
	}
}
