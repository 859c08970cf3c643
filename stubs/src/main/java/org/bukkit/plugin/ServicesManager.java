// Stand-in for Bukkit's ServicesManager: where a plug-in finds a service such as Vault's economy.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
