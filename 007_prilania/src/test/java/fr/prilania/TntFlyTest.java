/*
 * Damages a player with primed TNT and with a zombie to check that TntFly cancels the blast and
 * sets velocity (0, 2, 0), while other damage still hurts.
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class TntFlyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void explodingTntLiftsThePlayerWithoutHarmAndOtherDamageHurts() throws Exception {
		StandInServer server = new StandInServer(folder.getRoot());
		server.load(new File("target/007_prilania.jar"));
		Player alice = server.join("Alice");
		server.damage(alice, new TNTPrimed(), DamageCause.ENTITY_EXPLOSION, 10);
		assertEquals(20, alice.health, 0);
		assertEquals(0, alice.velocity.x, 0);
		assertEquals(2, alice.velocity.y, 0);
		assertEquals(0, alice.velocity.z, 0);
		// A zombie's 3 of damage takes health from 20 to 17, so only TNT damage is cancelled.
		server.damage(alice, new Zombie(), DamageCause.ENTITY_ATTACK, 3);
		assertEquals(17, alice.health, 0);
	}
}
