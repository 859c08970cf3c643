/*
 * Runs the donation plug-in from its built jar with two joined players and drives it through
 * commands and inventory clicks, checking menus, chat messages and plugins/Dons/Bob.yml, where a
 * gift is saved as a base64 inventory under "<sender>.dons". A gift goes through /dons <name>,
 * items placed in the 36-slot menu, and a click on slot 31 to validate. The recipient then uses
 * /dons open and clicks the gift's entry. Each test gets a new temporary folder and server, so no
 * stored gift carries over.
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class DonsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/001_prilania.jar"));
		alice = server.join("Alice");
		bob = server.join("Bob");
	}

	/** Alice puts five named diamonds in her gift to Bob and validates it. */
	private void give() {
		server.dispatchCommand(alice, "/dons Bob");
		// Amount 5, damage 2 and a display name are all set so that a later test can see each of
		// them survive the save to base64 and back.
		ItemStack diamonds = new ItemStack(Material.DIAMOND, 5, (short) 2);
		ItemMeta meta = diamonds.getItemMeta();
		meta.setDisplayName("§bShiny");
		diamonds.setItemMeta(meta);
		// Slot 31 holds the emerald block that validates, as the first test checks.
		alice.open.setItem(4, diamonds);
		server.click(alice, 31);
	}

	private String stored(String sender) {
		// Gifts to Bob are read from Bob.yml, keyed by sender name; null means the sender has no
		// entry there.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Dons/Bob.yml")).getString(sender + ".dons");
	}

	@Test
	public void sendOpensTheGiftMenu() {
		server.dispatchCommand(alice, "/dons Bob");
		assertEquals("§6Donations§f: §9Bob", alice.open.getTitle());
		assertEquals(36, alice.open.getSize());
		assertEquals(Material.STAINED_GLASS_PANE, alice.open.getItem(27).getType());
		assertEquals(Material.EMERALD_BLOCK, alice.open.getItem(31).getType());
	}

	@Test
	public void sendIsRefusedOfflineWithoutPermissionAndWithOtherArguments() {
		// An offline name, two arguments and a sender without op each get their own refusal. Op is
		// what grants the send permission here, and no menu opens.
		server.dispatchCommand(alice, "/dons Carol");
		assertTrue(alice.messages.contains("§cThis player is offline !"));
		server.dispatchCommand(alice, "/dons Bob Carol");
		assertTrue(alice.messages.contains("§6[§eDonations§6] §f> §cUtilisation§f: §c/dons <pseudo>|open"));
		alice.op = false;
		server.dispatchCommand(alice, "/dons Bob");
		assertTrue(alice.messages.contains("§6[§eDonations§6] §cYou can't send Donations !"));
		assertNull(alice.open);
	}

	@Test
	public void validatingStoresTheGiftAndTellsBoth() {
		give();
		assertNull(alice.open);
		// A saved inventory's base64 text runs past 100 characters, which tells it apart from the
		// short "PRIS" mark left once a gift is taken.
		assertTrue(stored("Alice").length() > 100);
		assertTrue(alice.messages.contains("§6[§eDonations§6] §6Your donation has been sent to §bBob§6 !"));
		assertTrue(bob.messages.contains("§6[§eDonations§6] §6You received a donation from §bAlice§6, do §b/dons open §6to see your donations!"));
		// While Bob hasn't opened the first gift, Alice may not send another; the command only
		// tells her so.
		server.dispatchCommand(alice, "/dons Bob");
		assertTrue(alice.messages.contains("§6[§eDonations§6] §bBob §chas not yet opened your donations!"));
		assertNull(alice.open);
	}

	@Test
	public void anEmptyGiftIsNotStored() {
		server.dispatchCommand(alice, "/dons Bob");
		// Validating a menu with nothing in it gives a message and writes no entry.
		server.click(alice, 31);
		assertTrue(alice.messages.contains("§6[§eDonations§6] §cYour gift is empty ! It has not been registered."));
		assertNull(stored("Alice"));
	}

	@Test
	public void takingAGiftMarksItTakenSoTheSenderCanGiveAgain() {
		server.dispatchCommand(bob, "/dons open");
		// This uses remove, not contains, so the same check near the end only passes on a new
		// message.
		assertTrue(bob.messages.remove("§6[§eDonations§6] §cYou don't have Donations !"));
		give();
		server.dispatchCommand(bob, "/dons open");
		assertEquals("§6Donations", bob.open.getTitle());
		// The list shows Alice's gift as the item in slot 0, named after her.
		assertEquals("§6Donations by§f: §9Alice", bob.open.getItem(0).getItemMeta().getDisplayName());
		server.click(bob, 0);
		// Clicking the entry opens the stored inventory under the title
		// SerializeInventory.fromBase64 gives it, with amount, damage and display name kept.
		assertEquals("§3Donations", bob.open.getTitle());
		ItemStack gift = bob.open.getItem(4);
		assertEquals(Material.DIAMOND, gift.getType());
		assertEquals(5, gift.amount);
		assertEquals(2, gift.damage);
		assertEquals("§bShiny", gift.getItemMeta().getDisplayName());
		// This label uses an uppercase §F, unlike the §f of the list entry, and the assertion
		// needs the exact case.
		assertEquals("§6Donations by§F: §3Alice", bob.open.getItem(31).getItemMeta().getDisplayName());
		// Closed with the diamonds left in it, the gift stays pending with them.
		bob.closeInventory();
		server.dispatchCommand(bob, "/dons open");
		server.click(bob, 0);
		assertEquals(Material.DIAMOND, bob.open.getItem(4).getType());
		// Only after the gift is closed with the diamonds taken out is the entry replaced by
		// "PRIS", and then Bob has no gift and Alice may give again.
		bob.open.setItem(4, null);
		bob.closeInventory();
		assertEquals("PRIS", stored("Alice"));
		server.dispatchCommand(bob, "/dons open");
		assertTrue(bob.messages.contains("§6[§eDonations§6] §cYou don't have Donations !"));
		server.dispatchCommand(alice, "/dons Bob");
		assertEquals("§6Donations§f: §9Bob", alice.open.getTitle());
	}

	@Test
	public void aGiftReachesARecipientNamedInPartAndOneWhoLeftBeforeItWasValidated() {
		// A lower-case part of the name still finds Bob.
		server.dispatchCommand(alice, "/dons bo");
		alice.open.setItem(0, new ItemStack(Material.DIAMOND));
		server.click(alice, 31);
		assertTrue(bob.messages.contains("§6[§eDonations§6] §6You received a donation from §bAlice§6, do §b/dons open §6to see your donations!"));
		assertTrue(stored("Alice").length() > 100);
		Player carol = server.join("Carol");
		server.dispatchCommand(carol, "/dons Bob");
		carol.open.setItem(0, new ItemStack(Material.DIAMOND));
		// Bob quits after Carol's menu opened but before her click, and the gift is still saved
		// and Carol is told it was sent.
		server.quit(bob);
		server.click(carol, 31);
		assertTrue(carol.messages.contains("§6[§eDonations§6] §6Your donation has been sent to §bBob§6 !"));
		assertTrue(stored("Carol").length() > 100);
	}

	@Test
	public void decorationsCannotBeTaken() {
		server.dispatchCommand(alice, "/dons Bob");
		// As the test name says, true marks a click on a slot whose item can't be taken. Here that
		// is the decoration at 27, but neither slot 0 nor -999. On Bob's side it is the list entry
		// and the gift's slots 27 and 31, but not slot 4, which holds the diamonds.
		assertTrue(server.click(alice, 27));
		assertFalse(server.click(alice, 0));
		assertFalse(server.click(alice, -999));
		give();
		server.dispatchCommand(bob, "/dons open");
		assertTrue(server.click(bob, 0));
		assertTrue(server.click(bob, 27));
		assertTrue(server.click(bob, 31));
		assertFalse(server.click(bob, 4));
	}
}
