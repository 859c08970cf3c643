/*
 * Plugin entry point that wires up /dons and the listener and keeps all gift data in one YAML file
 * per recipient, "<recipient>.yml", in the plugin's data folder. Every accessor builds the path
 * again and loads the file from disk, so nothing is cached between calls, and each writer saves at
 * once.
 */
package fr.prilania;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MainDons extends JavaPlugin {

	/**
	 * Set in onEnable before the command and the listener are registered; Dons and DonsListener
	 * reach the plugin only through it.
	 */
	public static MainDons instance;
	
	public void onEnable() {
		instance = this;
		this.getCommand("dons").setExecutor(new Dons());
		Bukkit.getPluginManager().registerEvents(new DonsListener(), this);
	}
	
	public void setFile(String name) {
		File file = new File(this.getDataFolder() +File.separator + name + ".yml");
		// The data folder is created first because createNewFile fails when the parent directory
		// is missing.
		if (!this.getDataFolder().exists()) {
			this.getDataFolder().mkdir();
		}
		if (!file.exists()) {
			try {
				// An existing file is left untouched, so calling this for a recipient who has
				// stored gifts keeps them.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * name is the recipient, whose file is used, and sender is the one whose key is used. This
	 * writes "<sender>.dons" and saves the file right away.
	 */
	public void setContents(String name, String contents, String sender) {
		File file = new File(this.getDataFolder() +File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(sender + ".dons", contents);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removeDons(String name, String sender) {
		File file = new File(this.getDataFolder() + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// The sender's key is kept, now holding the marker "PRIS", so /dons open skips it and Dons
		// lets that sender give again.
		config.set(sender + ".dons", "PRIS");
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes a name, so it is an overload beside JavaPlugin's own getConfig(), and it loads the
	 * file afresh on each call.
	 */
	public FileConfiguration getConfig(String name) {
		File file = new File(this.getDataFolder() + File.separator + name + ".yml");
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public String getContents(String name, String sender) {
		File file = new File(this.getDataFolder() + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getString(sender + ".dons");
	}
	
	public Set<String> loadDons(String name) {
		File file = new File(this.getDataFolder() + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Returns only top-level keys, which are the sender names.
		return config.getKeys(false);
	}
	
	public int listDons(String name) {
		File file = new File(this.getDataFolder() + File.separator + name + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// Counts every sender key, entries marked "PRIS" included.
		return config.getKeys(false).size();
	}
}
