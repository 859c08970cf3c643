/*
 * Plugin entry point that registers the ore-break listener and reload command, exposes itself
 * through a static instance, and saves the default config.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MainOre extends JavaPlugin {
	
	
	public static MainOre instance;
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new OreReset(), this);
		getCommand("OreReset").setExecutor(new OreCommand());
		this.instance = this;
		saveDefaultConfig();
		
		
	}
	
	public static MainOre getInstance() {
		
		return instance;
	}
	

}
