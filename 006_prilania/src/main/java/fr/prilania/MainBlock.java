/*
 * Bukkit plugin entry point that, on enable, writes the default config, then wires a
 * BlockDropsChange listener and the "block" command executor.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainBlock extends JavaPlugin {
	
	public void onEnable() {
		// Runs first so config.yml exists on disk before either handler is built.
		saveDefaultConfig();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new BlockDropsChange(this), this);
		this.getCommand("block").setExecutor(new BlockReload(this));
	}
	

}
