/*
 * Loads the random-teleport plug-in with an economy where Alice starts with 1000. It checks the
 * /rtp tiers and their cooldown, RTP signs, the fall-damage pass of RandomFall, and /rhelp reload.
 * Each tier teleports within its own x and z range at a height from 100 up to 150, charges its
 * price, and refuses an immediate repeat of the same tier.
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class RandomTPTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private Player alice;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/004_prilania.jar"));
		alice = server.join("Alice");
		server.economy.depositPlayer(alice, 1000);
	}

	private String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	public void eachTierChargesTeleportsWithinItsRangeAndStartsItsCooldown() {
		server.dispatchCommand(alice, "/rtp");
		assertTrue(alice.messages.contains("§aFor teleported you between 100 and 400 §aType /rtp low"));
		// tier, min-x, max-x (and max-z), min-z, price, as in the shipped config.yml
		Object[][] tiers = { { "low", 100, 400, 500, 100 }, { "normal", 1000, 1000, 2000, 250 }, { "high", 5000, 5000, 10000, 500 } };
		double balance = 1000;
		for (Object[] tier : tiers) {
			int minX = (Integer) tier[1], max = (Integer) tier[2], minZ = (Integer) tier[3], price = (Integer) tier[4];
			server.dispatchCommand(alice, "/rtp " + tier[0]);
			Location at = alice.getLocation();
			// With low, x lies in [100, 500), z in (100, 500] and y in [100, 150).
			assertTrue(at.x >= minX && at.x < minX + max && at.y >= 100 && at.y < 150 && at.z > minZ - max && at.z <= minZ);
			// The balance falls 1000, 900, 650, 150 across the three tiers.
			assertEquals(balance -= price, server.economy.getBalance(alice), 0);
			// The message gives each coordinate truncated by an int cast, so 123.9 shows as 123.
			assertTrue(alice.messages.contains("§aYou have been teleported§6 : " + (int) at.x + " " + (int) at.y + " " + (int) at.z));
			assertTrue(alice.messages.contains("§aYou paid §6" + price + "$ §afor this teleportation."));
			// Repeating the same tier at once answers with the cooldown text and neither charges
			// nor moves; assertSame shows the location object wasn't replaced.
			server.dispatchCommand(alice, "/rtp " + tier[0]);
			assertTrue(last(alice).startsWith("§aAttendez §c"));
			assertEquals(balance, server.economy.getBalance(alice), 0);
			assertSame(at, alice.getLocation());
		}
	}

	@Test
	public void withoutEnoughMoneyThereIsNoTeleport() {
		// Bob got no deposit, so he can't pay the 100 of low and stays where he was.
		Player bob = server.join("Bob");
		Location at = bob.getLocation();
		server.dispatchCommand(bob, "/rtp low");
		assertEquals("§cYou do not have enough money !", last(bob));
		assertSame(at, bob.getLocation());
	}

	@Test
	public void anRtpSignShowsItsPriceAndRunsItsTier() {
		Block block = server.world.getBlockAt(3, 64, 3);
		// Writing [RTP] and a tier name turns the sign into four lines with that tier's price, and
		// a right-click runs the tier, taking 250 of the 1000.
		server.writeSign(block, "[RTP]", "Normal");
		Sign sign = (Sign) block.getState();
		assertEquals("§7[§2RandomTP§7]", sign.getLine(0));
		assertEquals("§2Normal", sign.getLine(1));
		assertEquals("§4Price: 250", sign.getLine(2));
		assertEquals("§aClick Here !", sign.getLine(3));
		server.rightClick(alice, block);
		assertEquals(750, server.economy.getBalance(alice), 0);
		Block other = server.world.getBlockAt(4, 64, 3);
		// A tier name that doesn't exist leaves the lines as written.
		server.writeSign(other, "[RTP]", "Far");
		assertEquals("[RTP]", ((Sign) other.getState()).getLine(0));
		assertEquals("Far", ((Sign) other.getState()).getLine(1));
	}

	@Test
	public void onlyTheFirstFallAfterATeleportIsHarmless() {
		// The first fall, before any teleport, still costs 1 of the 20 health.
		server.damage(alice, null, DamageCause.FALL, 1);
		assertEquals(19, alice.health, 0);
		server.dispatchCommand(alice, "/rtp low");
		// Non-fall damage between teleport and landing doesn't use up the pass, because RandomFall
		// checks the cause before taking the player off the list. Only the next fall is cancelled;
		// the one after hurts again.
		server.damage(alice, new Zombie(), DamageCause.ENTITY_ATTACK, 2);
		assertEquals(17, alice.health, 0);
		server.damage(alice, null, DamageCause.FALL, 5);
		assertEquals(17, alice.health, 0);
		server.damage(alice, null, DamageCause.FALL, 5);
		assertEquals(12, alice.health, 0);
	}

	@Test
	public void rhelpReloadNeedsItsPermissionAndRereadsTheConfig() throws Exception {
		server.dispatchCommand(alice, "/rhelp");
		assertTrue(alice.messages.contains("§a/rhelp reload §bfor §cReload §bthe configuration"));
		Path config = new File(folder.getRoot(), "plugins/RandomTP/config.yml").toPath();
		server.dispatchCommand(alice, "/rtp");
		// Raising low-price from 100 to 300 on disk only counts after a reload, which a non-op may
		// not run. After that, low takes 300 of the 1000, leaving 700.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("low-price: 100", "low-price: 300").getBytes(StandardCharsets.UTF_8));
		alice.op = false;
		server.dispatchCommand(alice, "/rhelp reload");
		assertEquals("§cYou do not have permissions !", last(alice));
		alice.op = true;
		server.dispatchCommand(alice, "/rhelp reload");
		assertEquals("§aConfiguration §cReloaded", last(alice));
		server.dispatchCommand(alice, "/rtp low");
		assertEquals(700, server.economy.getBalance(alice), 0);
	}
}
