/*
 * Bukkit plugin whose enable hook registers a TntFly listener with the server.
 */
package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainFly extends JavaPlugin {

    public void onEnable()
    {
        final PluginManager pm = Bukkit.getPluginManager();

        // Registering under this plugin means Bukkit drops these handlers when the plugin is
        // disabled.
        pm.registerEvents(new TntFly(), this);
    }
}
