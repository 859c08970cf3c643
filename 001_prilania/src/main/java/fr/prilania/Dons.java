/*
 * Handles /dons, which either opens a window for sending a gift to an online player or lists the
 * gifts waiting for the caller. "/dons <name>" builds a 36-slot window whose top three rows take
 * the items and whose bottom row holds locked panes and a confirm block, and DonsListener stores
 * the contents when that window closes. "/dons open" builds a 27-slot menu with one cake per
 * sender whose stored entry is not "PRIS", and DonsListener handles a click on a cake.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Dons implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if (cmd.getName().equalsIgnoreCase("dons")) {
			// Only a player can send or open Donations, so the console gets a reply instead.
			if (!(sender instanceof Player)) {
				sender.sendMessage("§6[§eDonations§6] §cOnly a player can send or open Donations !");
				return true;
			}
			Player p = (Player)sender;
			// Exactly one argument is accepted; "open" in any letter case selects the menu, and
			// any other word is taken as a player name.
			if (args.length == 1) {
				if (!args[0].equalsIgnoreCase("open")) {
					if (p.hasPermission("Donations.send")) {
						Player target = Bukkit.getPlayer(args[0]);
						if (target != null) {
							// Each recipient has their own YAML file, named after the player found,
							// whose name may be typed in part. Its top-level keys are sender names,
							// and "<sender>.dons" holds either serialized contents or the marker "PRIS".
							if (MainDons.instance.getConfig(target.getName()).contains(p.getName())) {
								// A sender may give again to the same recipient only after the
								// previous gift is marked "PRIS"; while it is still pending, the
								// sender is refused.
								if (MainDons.instance.getConfig(target.getName()).getString(p.getName() + ".dons").equalsIgnoreCase("PRIS")) {
									// The title prefix "§6Donations§f: §9" is 17 characters, so
									// DonsListener recovers the exact target name with
									// substring(17) to find the recipient's file.
									Inventory dons = Bukkit.createInventory(null, 9*4, "§6Donations§f: §9" + target.getName());
									ItemStack pain = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
									ItemMeta painm = pain.getItemMeta();
									painm.setDisplayName("§eDonations");
									pain.setItemMeta(painm);
									// Slots 27 to 35 are the bottom row of the 36 slots; all but
									// 31 get a named pane, which leaves slots 0 to 26 for the
									// gift.
									dons.setItem(27, pain);
									dons.setItem(28, pain);
									dons.setItem(29, pain);
									dons.setItem(30, pain);
									dons.setItem(32, pain);
									dons.setItem(33, pain);
									dons.setItem(34, pain);
									dons.setItem(35, pain);
									ItemStack name = new ItemStack(Material.EMERALD_BLOCK);
									ItemMeta namem = name.getItemMeta();
									namem.setDisplayName("§aValidate the donation.");
									name.setItemMeta(namem);
									dons.setItem(31, name);
									p.openInventory(dons);
								} else {
									p.sendMessage("§6[§eDonations§6] §b" + target.getName() + " §chas not yet opened your donations!");
								}
							} else {
								// With no entry yet for this sender, the same window is built as
								// for a gift already taken.
								Inventory dons = Bukkit.createInventory(null, 9*4, "§6Donations§f: §9" + target.getName());
								ItemStack pain = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
								ItemMeta painm = pain.getItemMeta();
								painm.setDisplayName("§eDonations");
								pain.setItemMeta(painm);
								dons.setItem(27, pain);
								dons.setItem(28, pain);
								dons.setItem(29, pain);
								dons.setItem(30, pain);
								dons.setItem(32, pain);
								dons.setItem(33, pain);
								dons.setItem(34, pain);
								dons.setItem(35, pain);
								ItemStack name = new ItemStack(Material.EMERALD_BLOCK);
								ItemMeta namem = name.getItemMeta();
								namem.setDisplayName("§aValidate the donation.");
								name.setItemMeta(namem);
								dons.setItem(31, name);
								p.openInventory(dons);
							}
						} else {
							p.sendMessage("§cThis player is offline !");
						}
					} else {
						p.sendMessage("§6[§eDonations§6] §cYou can't send Donations !");
					}
				} else { /* Si le mec tappe /dons open au lieu d'un joueur!*/
					if (p.hasPermission("Donations.open")) {
						Inventory dons = Bukkit.createInventory(null, 9*3, "§6Donations");
						// Each key is a sender name in the caller's own file.
						for (String key : MainDons.instance.loadDons(p.getName())) {
							if (!MainDons.instance.getContents(p.getName(), key).equalsIgnoreCase("PRIS")) {
								ItemStack don = new ItemStack(Material.CAKE);
								ItemMeta donm = don.getItemMeta();
								// The prefix before the key is 20 characters, and DonsListener
								// reads the sender back with substring(20).
								donm.setDisplayName("§6Donations by§f: §9" + key);
								don.setItemMeta(donm);
								dons.addItem(don);
							}
						}
						// addItem fills from slot 0, so an empty slot 0 means no cake was added.
						if (dons.getItem(0) == null) {
							p.sendMessage("§6[§eDonations§6] §cYou don't have Donations !");
						} else {
							p.openInventory(dons);
						}
					} else {
						p.sendMessage("§6[§eDonations§6] §cYou can't open the Donations menu !");
					}
				}
			} else {
				p.sendMessage("§6[§eDonations§6] §f> §cUtilisation§f: §c/dons <pseudo>|open");
			}
		}
		// Every branch above replies, so Bukkit need not also show the command's usage text.
		return true;
	}
}
