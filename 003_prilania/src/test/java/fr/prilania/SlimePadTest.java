/*
 * Checks that a move starting over a slime block gives the player a launch velocity, while a move
 * starting over stone changes nothing.
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class SlimePadTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aMoveFromASlimeBlockLaunchesThePlayerAndAnyOtherBlockDoesNot() throws Exception {
		StandInServer server = new StandInServer(folder.getRoot());
		server.load(new File("target/003_prilania.jar"));
		Player alice = server.join("Alice");
		server.world.getBlockAt(0, 63, 0).setType(Material.SLIME_BLOCK);
		server.world.getBlockAt(-1, 63, 0).setType(Material.STONE);
		// Looking west, along -x.
		alice.teleport(new Location(server.world, 0.5, 64, 0.5, 90, 0));
		// Going from x 0.5 to -0.5, the move starts over the slime block at (0, 63, 0). The
		// velocity (-6, 2, 0) is the westward look (-1, 0, 0) times 6, with y at 2.
		server.move(alice, new Location(server.world, -0.5, 64, 0.5, 90, 0));
		Vector launched = alice.velocity;
		assertEquals(-6, launched.x, 1e-9);
		assertEquals(2, launched.y, 1e-9);
		assertEquals(0, launched.z, 1e-9);
		server.move(alice, new Location(server.world, -1.5, 64, 0.5, 90, 0));
		// assertSame shows that no velocity was set at all for the move starting over stone.
		assertSame(launched, alice.velocity);
	}
}
