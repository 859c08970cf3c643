package fr.prilania;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Mainpad extends JavaPlugin {// Class which starts the plugin
    @Override
    public void onEnable() {// here is everything the plugin will do when starting
        PluginManager pm=Bukkit.getPluginManager();//Get the plugin Manager to register the listener later
        // One SlimePad instance handles every player's move events for this plugin.
        pm.registerEvents(new SlimePad(),this);//Register the listener in the class SlimePad
    }

}
