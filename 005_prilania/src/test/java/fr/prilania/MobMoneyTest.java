/*
 * Loads the mob-reward plug-in with an economy where Bob has 100 and Alice nothing. It kills mobs
 * and players through the server and checks pay, drops, charges for dying and the /mobmoney pages.
 * The config under plugins/MobMoney holds, for each mob, a reward under its lower-case name and a
 * dropped Material name under that name plus "-drop".
 */
package fr.prilania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MobMoneyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/005_prilania.jar"));
		alice = server.join("Alice");
		bob = server.join("Bob");
		server.economy.depositPlayer(bob, 100);
	}

	private String last(Player player) {
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	public void killingAConfiguredMobPaysAndReplacesItsDrops() {
		// A witch killed by Alice with a stone drop pays 15, and its drops are replaced by one
		// glass bottle. A zombie with no killer keeps its stone and pays nothing.
		List<ItemStack> drops = server.die(new Witch(), alice, new ItemStack(Material.STONE));
		assertEquals(1, drops.size());
		assertEquals(Material.GLASS_BOTTLE, drops.get(0).getType());
		assertEquals(15, server.economy.getBalance(alice), 0);
		assertEquals("§aYou earned §615$ §afor killing a witch.", last(alice));
		drops = server.die(new Zombie(), null, new ItemStack(Material.STONE));
		assertEquals(Material.STONE, drops.get(0).getType());
		assertEquals(15, server.economy.getBalance(alice), 0);
	}

	@Test
	public void eachMobPaysItsOwnRewardOnceAndDropsItsOwnItem() throws Exception {
		// The config is read once from the file in the plug-in's folder, and gives the expected
		// reward and drop for each mob.
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/MobMoney/config.yml"));
		String[] mobs = { "Bat", "Blaze", "Chicken", "Cow", "Creeper", "EnderDragon", "Enderman", "Endermite", "Ghast", "Giant", "Guardian", "Horse",
				"Ocelot", "Pig", "Rabbit", "Sheep", "Silverfish", "Skeleton", "Slime", "Spider", "Squid", "Villager", "Witch", "Wither", "Wolf", "Zombie" };
		for (String mob : mobs) {
			double before = server.economy.getBalance(alice);
			// Each name is turned into its entity class by reflection, so it must match a class in
			// org.bukkit.entity; EnderDragon is looked up as enderdragon and enderdragon-drop.
			List<ItemStack> drops = server.die((LivingEntity) Class.forName("org.bukkit.entity." + mob).newInstance(), alice);
			String key = mob.toLowerCase();
			assertEquals(mob, before + config.getInt(key), server.economy.getBalance(alice), 0);
			assertEquals(mob, config.getString(key + "-drop"), drops.get(0).getType().name());
			assertEquals(mob, 1, drops.size());
		}
	}

	@Test
	public void aPlayerKillChargesTheVictimOnlyWhenPlayerDropIsZero() throws Exception {
		// When Alice kills Bob, Alice earns 50 and Bob loses 25, going from 100 to 75. With
		// player-drop set to 1 and reloaded, a second kill still pays Alice 50 but takes nothing
		// from Bob.
		server.die(bob, alice);
		assertEquals(50, server.economy.getBalance(alice), 0);
		assertEquals(75, server.economy.getBalance(bob), 0);
		assertEquals("§aYou earned §650$ §afor killing a player.", last(alice));
		assertEquals("§cYou lost §625$ §cfor dying.", last(bob));
		Path config = new File(folder.getRoot(), "plugins/MobMoney/config.yml").toPath();
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("player-drop: 0", "player-drop: 1").getBytes(StandardCharsets.UTF_8));
		server.dispatchCommand(alice, "/mobmoney reload");
		assertTrue(alice.messages.contains("§aConfiguration Reloaded !"));
		server.die(bob, alice);
		assertEquals(100, server.economy.getBalance(alice), 0);
		assertEquals(75, server.economy.getBalance(bob), 0);
	}

	@Test
	public void aPlayerWhoDiesWithNoKillerIsChargedFromTheFirstDeath() {
		// Without a killer, Bob still loses 25 on his very first death.
		server.die(bob, null);
		assertEquals(75, server.economy.getBalance(bob), 0);
		assertEquals("§cYou lost §625$ §cfor dying.", last(bob));
	}

	@Test
	public void commandsSendHelpAndRewardPagesAndReloadNeedsItsPermission() {
		// After check, checkB and checkC, the messages include the lines for witch at 15, wither
		// at 500 and player at 50.
		server.dispatchCommand(alice, "/mobmoney");
		assertTrue(alice.messages.contains("§b/mobmoney check §afor check the mob money kill"));
		server.dispatchCommand(alice, "/mobmoney check");
		assertTrue(alice.messages.contains("§a15$ §bfor kill an §cWitch"));
		server.dispatchCommand(alice, "/mobmoney checkB");
		assertTrue(alice.messages.contains("§a500$ §bfor kill an §cWither"));
		server.dispatchCommand(alice, "/mobmoney checkC");
		assertTrue(alice.messages.contains("§a50$ §bfor kill an §cPlayer"));
		// Without op, reload is refused.
		alice.op = false;
		server.dispatchCommand(alice, "/mobmoney reload");
		assertTrue(alice.messages.contains("§cNo permission !"));
	}
}
