/*
 * Loads the block-drops plug-in, breaks a block at (0, 60, 0) and checks the items the world
 * records as dropped, then edits the config on disk and reloads it with /block reload.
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

public class BlockDropsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/006_prilania.jar"));
	}

	private Material dropOf(Material type) {
		Block block = server.world.getBlockAt(0, 60, 0);
		block.setType(type);
		// Clearing first makes the count cover only this break. Exactly one drop and an air block
		// mean the configured item took the place of the normal drop rather than adding to it.
		server.world.drops.clear();
		server.breakBlock(block);
		assertEquals(Material.AIR, block.getType());
		assertEquals(1, server.world.drops.size());
		return server.world.drops.get(0).getType();
	}

	@Test
	public void aConfiguredBlockDropsOnlyItsConfiguredItem() {
		assertEquals(Material.FLINT, dropOf(Material.GRAVEL));
		assertEquals(Material.STONE, dropOf(Material.STONE));
	}

	@Test
	public void blockSendsHelpAndReloadRereadsTheConfig() throws Exception {
		Player alice = server.join("Alice");
		server.dispatchCommand(alice, "/block");
		assertTrue(alice.messages.contains("§b/block reload §afor reload configuration"));
		assertEquals(Material.FLINT, dropOf(Material.GRAVEL));
		Path config = new File(folder.getRoot(), "plugins/BlockDrops/config.yml").toPath();
		// Changing GRAVEL: FLINT to APPLE on disk applies to the next break after the reload.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("GRAVEL: FLINT", "GRAVEL: APPLE").getBytes(StandardCharsets.UTF_8));
		server.dispatchCommand(alice, "/block reload");
		assertTrue(alice.messages.contains("§aConfiguration Reloaded"));
		assertEquals(Material.APPLE, dropOf(Material.GRAVEL));
	}
}
