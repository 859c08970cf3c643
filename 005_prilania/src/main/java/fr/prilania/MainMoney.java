/*
 * Plugin entry point: on enable, registers the MobMoney listener and the MobCommand executor, both
 * given this plugin, then saves the default config.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainMoney extends JavaPlugin {

	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new MobMoney(this), this);
		getCommand("mobmoney").setExecutor(new MobCommand(this));
		saveDefaultConfig();
	}
}
