/*
 * Reacts to clicks and closes on three Donations windows, told apart by title: the send window
 * from /dons <name>, the menu from /dons open, and an opened gift. Closing a send window stores
 * its contents under the sender's name in the recipient's file, unless its 27 gift slots are all
 * empty. A click on a menu cake loads that stored gift into a window with a sender label at slot
 * 31. Closing that window marks the entry "PRIS" when every gift item is gone, or stores what
 * remains. Clicks on the panes, the labels and the menu are cancelled so those items stay put.
 */
package fr.prilania;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DonsListener implements Listener {
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		// The title carries the recipient's name after the 17-character prefix "§6Donations§f:
		// §9", so substring(17) yields it; for "§6Donations§f: §9<name>" that is "<name>".
		if (e.getInventory().getTitle().startsWith("§6Donations§f:")) {
			// Makes sure the recipient's file exists before anything is written to it.
			MainDons.instance.setFile(e.getInventory().getTitle().substring(17));
			// The recipient is looked up again at close time, and is told of the gift only if still
			// online. The gift is stored either way.
			Player target = Bukkit.getPlayerExact(e.getInventory().getTitle().substring(17));
			Player p = (Player)e.getPlayer();
			// Slots 0 to 26 are tested two at a time, and the first filled slot found leads to its
			// else branch; every such branch does the same three steps. Only when all 27 are empty
			// is the gift refused.
			if (e.getInventory().getItem(0) == null && e.getInventory().getItem(1) == null) {
				if (e.getInventory().getItem(2) == null && e.getInventory().getItem(3) == null) {
					if (e.getInventory().getItem(4) == null && e.getInventory().getItem(5) == null) {
						if (e.getInventory().getItem(6) == null && e.getInventory().getItem(7) == null) {
							if (e.getInventory().getItem(8) == null && e.getInventory().getItem(9) == null) {
								if (e.getInventory().getItem(10) == null && e.getInventory().getItem(11) == null) {
									if (e.getInventory().getItem(12) == null && e.getInventory().getItem(13) == null) {
										if (e.getInventory().getItem(14) == null && e.getInventory().getItem(15) == null) {
											if (e.getInventory().getItem(16) == null && e.getInventory().getItem(17) == null) {
												if (e.getInventory().getItem(18) == null && e.getInventory().getItem(19) == null) {
													if (e.getInventory().getItem(20) == null && e.getInventory().getItem(21) == null) {
														if (e.getInventory().getItem(22) == null && e.getInventory().getItem(23) == null) {
															if (e.getInventory().getItem(24) == null && e.getInventory().getItem(25) == null) {
																if (e.getInventory().getItem(26) == null) {
																	// Nothing is written here, so the sender's existing
																	// entry, if any, stays as it was.
																	p.sendMessage("§6[§eDonations§6] §cYour gift is empty ! It has not been registered.");
																} else {
																	// Slot 26 is the last gift slot. The whole window is
																	// passed to toBase64, so the eight panes and the
																	// confirm block go along with the gift items.
																	p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
																	if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
																	// The key is the sender's name, so a later gift from
																	// the same sender replaces this entry.
																	MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
																}
															} else {
																p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
																if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
																MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
															}
														} else {
															p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
															if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
															MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
														}
													} else {
														p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
														if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
														MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
													}
												} else {
													p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
													if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
													MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
												}
											} else {
												p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
												if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
												MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
											}
										} else {
											p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
											if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
											MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
										}
									} else {
										p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
										if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
										MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
									}
								} else {
									p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
									if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
									MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
								}
							} else {
								p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
								if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
								MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
							}
						} else {
							p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
							if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
							MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
						}
					} else {
						p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
						if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
						MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
					}
				} else {
					p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
					if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
					MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
				}
			} else {
				// Slot 0 or 1 holds an item, so the gift is sent the same way as in the branches
				// above.
				p.sendMessage("§6[§eDonations§6] §6Your donation has been sent to §b" + e.getInventory().getTitle().substring(17) + "§6 !");
				if (target != null) target.sendMessage("§6[§eDonations§6] §6You received a donation from §b" + p.getName() + "§6, do §b/dons open §6to see your donations!");
				MainDons.instance.setContents(e.getInventory().getTitle().substring(17), SerializeInventory.toBase64(e.getInventory()), e.getPlayer().getName());
			}
		} else if (e.getInventory().getTitle().startsWith("§3Donations")) {
			// Counts every occupied slot of the opened gift, the bottom row included.
			int count = 0;
			for (ItemStack is : e.getInventory().getContents()) {
				if (!(is == null)) {
					count++;
				}
			}
			// Slot 31 holds the bedrock label set by onClick. Its prefix "§6Donations
			// by§F: §3" is 20 characters, so substring(20) is the sender name.
			String sender = e.getInventory().getItem(31).getItemMeta().getDisplayName().substring(20);
			// The bottom row always holds nine items, the panes and the label, so a count of nine
			// means every gift item was taken.
			if (count == 9) {
				// removeDons marks that sender's entry "PRIS".
				MainDons.instance.removeDons(e.getPlayer().getName(), sender);
			} else {
				// What is left in the gift is stored again, so it stays pending until all is taken.
				MainDons.instance.setContents(e.getPlayer().getName(), SerializeInventory.toBase64(e.getInventory()), sender);
			}
		} else {
			// Any other window is ignored here, including the /dons open menu, which closes when a
			// cake opens a gift.
			return;
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		// A click outside the window has no current item, and nothing below concerns it.
		if (e.getCurrentItem() == null) {
			return;
		}
		// The bedrock label in a received gift cannot be moved.
		if (e.getInventory().getTitle().startsWith("§3Donations") && e.getCurrentItem().getType().equals(Material.BEDROCK)) {
			// The check on the label's name sets the same flag as the line after it, so any
			// bedrock in this window is locked whatever its name.
			if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName() && e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§6Donations by§f:")) {
				e.setCancelled(true);
			}
			e.setCancelled(true);
		}
		// Panes named "§eDonations" are locked in an opened gift as well, so the bottom row stays
		// full and the count of nine in onClose can be reached.
		if (e.getInventory().getTitle().startsWith("§3Donations") && e.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE) &&
				e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName() && e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eDonations")) {
			e.setCancelled(true);
		}
		// The exact name match locks only the panes placed by Dons, so a pane the sender adds as a
		// gift item stays movable unless it has that exact name.
		if (e.getInventory().getTitle().startsWith("§6Donations§f:") && e.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE) && e.getCurrentItem().hasItemMeta() && 
				e.getCurrentItem().getItemMeta().hasDisplayName() && e.getCurrentItem().getItemMeta().getDisplayName().equals("§eDonations")) {
			e.setCancelled(true);
		}
		// Clicking the confirm block closes the window, which fires onClose and stores the gift;
		// cancelling first keeps the block from being picked up.
		if (e.getInventory().getTitle().startsWith("§6Donations§f:") && e.getCurrentItem().getType().equals(Material.EMERALD_BLOCK)) {
			e.setCancelled(true);
			p.closeInventory();
		}
		// Only this exact title matches, so the send window, whose title goes on past
		// "§6Donations", is not caught; every click in the menu is cancelled, cakes included.
		if (e.getInventory().getTitle().equalsIgnoreCase("§6Donations")) {
			e.setCancelled(true);
		}
		if (e.getInventory().getTitle().equalsIgnoreCase("§6Donations") && e.getCurrentItem().getType().equals(Material.CAKE)) {
			e.setCancelled(true);
			try {
				// substring(20) drops the cake's 20-character prefix and leaves the sender name,
				// which is the key in the caller's file; the stored text is then turned back into
				// an inventory.
				Inventory dons = SerializeInventory.fromBase64(MainDons.instance.getContents(p.getName(), e.getCurrentItem().getItemMeta().getDisplayName().substring(20)));
				ItemStack name = new ItemStack(Material.BEDROCK);
				ItemMeta namem = name.getItemMeta();
				namem.setDisplayName("§6Donations by§F: §3" + e.getCurrentItem().getItemMeta().getDisplayName().substring(20));
				name.setItemMeta(namem);
				// Slot 31 held the confirm block in the send window. It is replaced with the
				// bedrock label, which onClose reads to learn whose entry to update.
				dons.setItem(31, name);
				// Opening this window closes the menu, and onClose ignores that close.
				p.openInventory(dons);
			} catch (IOException ex) {
				// If the stored text cannot be read, the error is only printed and no window
				// opens.
				ex.printStackTrace();
			}
		}
	}
}
