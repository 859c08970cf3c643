// Stand-in for Bukkit's ChatColor: the colours the plug-ins use, each printed as its § code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only two colours; Bukkit's enum has many more.
	 */
	GREEN('a'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
