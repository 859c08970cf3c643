/*
 * Loads the ore-reset plug-in from its jar, breaks an ore at (0, 20, 0) through the server, then
 * advances the server to see when, and as what, the block comes back. A broken diamond ore stays
 * air through 1199 steps of advance and is back at 1200.
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class OreResetTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private Player alice;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/002_prilania.jar"));
		alice = server.join("Alice");
	}

	private Block broken(Material ore) {
		Block block = server.world.getBlockAt(0, 20, 0);
		block.setType(ore);
		server.breakBlock(block);
		return block;
	}

	@Test
	public void aBrokenOreComesBackAfterItsDelayAndNotBefore() {
		Block block = broken(Material.DIAMOND_ORE);
		server.advance(1199);
		assertEquals(Material.AIR, block.getType());
		server.advance(1);
		assertEquals(Material.DIAMOND_ORE, block.getType());
	}

	@Test
	public void glowingRedstoneOreComesBackAsRedstoneOre() {
		// Glowing redstone ore is restored as plain redstone ore after the same 1200.
		Block block = broken(Material.GLOWING_REDSTONE_ORE);
		server.advance(1200);
		assertEquals(Material.REDSTONE_ORE, block.getType());
	}

	@Test
	public void reloadRereadsTheConfigSoAnOreSwitchedOffStaysBroken() throws Exception {
		server.dispatchCommand(alice, "/orereset");
		assertTrue(alice.messages.contains("§b/orereset reload §afor reload configuration"));
		// A first break reads the config, before it changes on disk.
		broken(Material.DIAMOND_ORE);
		// The first reset must finish here. The second break uses the same block, and a reset
		// still pending would put diamond ore back during the later advance.
		server.advance(1200);
		Path config = new File(folder.getRoot(), "plugins/OreReset/config.yml").toPath();
		// Setting diamond to 0 on disk switches that ore off once the config is reloaded.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("diamond: 1", "diamond: 0").getBytes(StandardCharsets.UTF_8));
		server.dispatchCommand(alice, "/orereset reload");
		assertTrue(alice.messages.contains("§aConfiguration Reloaded"));
		// The console may reload too, with the same reply.
		server.dispatchCommand(server.console, "/orereset reload");
		assertTrue(server.console.messages.contains("§aConfiguration Reloaded"));
		Block block = broken(Material.DIAMOND_ORE);
		server.advance(1200);
		assertEquals(Material.AIR, block.getType());
	}
}
