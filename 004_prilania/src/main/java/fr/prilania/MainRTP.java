/*
 * Plugin entry point: on enable it registers the RandomFall and RandomSign listeners, binds the
 * rtp and rhelp commands to their executors and writes the default config file.
 */
package fr.prilania;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainRTP extends JavaPlugin {
	/**
	 * Shared list that RandomTP appends each teleported player to; every listener and executor
	 * gets this plugin instance to reach it.
	 */
	public ArrayList<Player> teleported = new ArrayList<Player>();

	
	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new RandomFall(this), this);
		pm.registerEvents(new RandomSign(this), this);

		getCommand("rtp").setExecutor(new RandomTP(this));
		getCommand("rhelp").setExecutor(new RandomHelp(this));

		saveDefaultConfig();
	

}}
