// Stand-in for Bukkit's ChatColor: the colours the plugins use, as their § codes.
package org.bukkit;

public class ChatColor {
	/**
	 * These are strings here, while Bukkit's ChatColor is an enum.
	 */
	public static final String RED = "§c", GREEN = "§a";
}
