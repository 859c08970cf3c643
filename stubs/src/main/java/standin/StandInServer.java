// Stand-in for a Minecraft server running Bukkit and Vault: it loads plug-ins from their jars, keeps the online players,
// one world and the tick count, and plays the game's part around the events that the plug-ins listen to.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	public final World world = new World();
	public final Bank economy = new Bank();
	public final Console console = new Console();
	public long ticks;

	public StandInServer(File folder) {
		this.folder = folder;
		new File(folder, "plugins").mkdirs();
		Bukkit.setServer(this);
	}

	/** Loads a plug-in jar as a server does: reads its plugin.yml, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				Object usage = command.getValue() == null ? null : command.getValue().get("usage");
				String name = command.getKey();
				commands.put(name.toLowerCase(), new PluginCommand(name, usage == null ? "/" + name : usage.toString()));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(new File(folder, "plugins" + File.separator + description.get("name")), loader, commands);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** The player of that name, who joins on first use. */
	public Player join(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, new Location(world, 0.5, 64, 0.5)));
		}
		return players.get(name);
	}

	/** The player leaves: the inventory open is closed, and the player is no longer online. */
	public void quit(Player player) {
		// No PlayerQuitEvent fires here, unlike on a Bukkit server.
		player.closeInventory();
		players.remove(player.getName());
	}

	/** The online player of that name, else the one whose name starts with it (case ignored) and is the shortest. */
	@Override
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null) {
			return found;
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	@Override
	public Player getPlayerExact(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** Runs a command line as the sender; an executor that returns false makes the command's usage be sent. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				// A command left without executor throws here; in Bukkit the plug-in's own
				// onCommand runs.
				if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
					// The usage is sent as written; Bukkit first puts the label in place of
					// <command>.
					sender.sendMessage(command.usage);
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	/** Vault's economy is the one service registered, by the stand-in economy plug-in. */
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<T>(service.cast(economy)) : null;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Calls every registered handler whose parameter type accepts the event. */
	@Override
	public void callEvent(Event event) {
		// Handlers run in registration order, whatever their priority; Bukkit runs them by
		// priority, MONITOR last.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					// A failing handler stops the event here; Bukkit logs the error and calls the
					// rest.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, ticks + delay);
		// The id is the count of pending tasks, so ids can repeat; Bukkit gives each task its own
		// id.
		return tasks.size();
	}

	/** Lets time pass, one tick after another, running each delayed task at its tick. */
	public void advance(long count) {
		for (long end = ticks + count; ticks < end;) {
			ticks++;
			for (Map.Entry<Runnable, Long> task : new ArrayList<Map.Entry<Runnable, Long>>(tasks.entrySet())) {
				if (task.getValue() <= ticks) {
					tasks.remove(task.getKey());
					task.getKey().run();
				}
			}
		}
	}

	/** The block becomes air and drops itself, unless the event was cancelled. */
	public void breakBlock(Block block) {
		if (!call(new BlockBreakEvent(block)).isCancelled()) {
			world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
			block.setType(Material.AIR);
		}
	}

	/** The sign keeps the lines the event leaves, unless it was cancelled. */
	public void writeSign(Block block, String... lines) {
		String[] written = Arrays.copyOf(lines, 4);
		for (int i = 0; i < 4; i++) {
			written[i] = written[i] == null ? "" : written[i];
		}
		if (!call(new SignChangeEvent(written)).isCancelled()) {
			block.setLines(written);
		}
	}

	public void move(Player player, Location to) {
		if (!call(new PlayerMoveEvent(player, player.getLocation())).isCancelled()) {
			player.teleport(to);
		}
	}

	public void rightClick(Player player, Block block) {
		call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
	}

	/** A click on a slot of the player's open inventory; an empty slot gives an AIR item, a click outside the window (slot -999) none. Returns whether it was cancelled. */
	public boolean click(Player player, int slot) {
		ItemStack item = slot < 0 ? null : player.open.getItem(slot);
		return call(new InventoryClickEvent(player, player.open, item == null && slot >= 0 ? new ItemStack(Material.AIR) : item)).isCancelled();
	}

	/** The entity dies, killed by the player when one is given; returns what it drops. */
	public List<ItemStack> die(LivingEntity entity, Player killer, ItemStack... drops) {
		entity.killer = killer;
		return call(new EntityDeathEvent(entity, new ArrayList<ItemStack>(Arrays.asList(drops)))).getDrops();
	}

	/** The entity takes the damage, from the damager when one is given, unless the event was cancelled. */
	public void damage(LivingEntity entity, Entity damager, DamageCause cause, double amount) {
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(entity, cause) : new EntityDamageByEntityEvent(damager, entity, cause);
		if (!call(event).isCancelled()) {
			entity.health -= amount;
		}
	}

	private <T extends Event> T call(T event) {
		callEvent(event);
		return event;
	}

	/** Starts on a folder, loads the plug-in jars named after it, and runs console lines "<player> /<command> [args]", or "/<command> [args]" as the console. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer(new File(args[0]));
		for (int i = 1; i < args.length; i++) {
			JavaPlugin plugin = server.load(new File(args[i]));
			System.out.println("Enabled " + plugin.getClass().getName());
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 2);
			try {
				if (words[0].startsWith("/")) {
					server.dispatchCommand(server.console, line);
				} else if (words.length == 2) {
					server.dispatchCommand(server.join(words[0]), words[1]);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
