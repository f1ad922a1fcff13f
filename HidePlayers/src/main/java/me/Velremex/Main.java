/*
 * Bukkit plugin that hides or shows every online player for the sender through /hide, and prints
 * an info panel through /hideplayers. onEnable writes the bundled default config to disk.
 * onCommand reads the prefix and message templates from that config on each call, while the
 * no-permission text is cached in np and refreshed only by the reload subcommand. Each subcommand
 * checks its own permission node before acting, then answers with a config message whose
 * placeholders are filled in.
 */
package me.Velremex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Read during construction, before onEnable copies defaults and saves the file, and again on
	 * reload; a missing key makes getString return null and the replaceAll call throws.
	 */
	public String np = getConfig().getString("No-Permission.message").replaceAll("&", "§");
	
	public void onEnable() {
		// copyDefaults fills keys the file lacks from the jar's defaults, and saveConfig writes
		// them out so they can be edited.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Read on every command, so a reload changes the prefix at once.
		String Prefix = getConfig().getString("Prefix").replaceAll("&", "§");
		// Console senders are rejected here, before the Player cast, which would otherwise throw
		// ClassCastException.
		if (!(sender instanceof Player)) {
			sender.sendMessage(Prefix + ChatColor.RED + "no send console");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("hide")) {
			if (!p.hasPermission("hide.use")) {
				p.sendMessage(np + "(hide.use)");
				// Returning false tells Bukkit the command was not handled, so it may also print
				// the command's usage text.
				return false;
			}
			// The hide.staff permission only decides which usage line is shown here.
			if (args.length == 0) {
				if (!p.hasPermission("hide.staff")) {
					p.sendMessage(Prefix + "/hide [on/off]".replaceAll("&", "§"));
					return false;
				} else {
					p.sendMessage(Prefix + "/hide [on/off/staff/reload]".replaceAll("&", "§"));
					return false;
				}
			}
			if (args.length == 1 && (args[0].equalsIgnoreCase("on"))) {
				if (!p.hasPermission("hide.enable")) {
					p.sendMessage(np + "(hide.enable)");
					return false;
				}
				// Visibility is set per viewer, so p stops seeing each player who is online now.
				// Players who join later are not covered by this loop.
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.hidePlayer(all);
				}
				// The & signs are turned into § first so colour codes apply. For example, the
				// template "%p hid %online/%maxplayers" for Steve, with 3 of 20 players online,
				// becomes "Steve hid 3/20".
				sender.sendMessage(Prefix + getConfig().getString("hide.on.message")
				.replaceAll("&", "§")
				.replaceAll("%p", sender.getName())
				.replaceAll("%online", Bukkit.getServer().getOnlinePlayers().size() + "")
				.replaceAll("%maxplayers", Bukkit.getServer().getMaxPlayers() + ""));
				return true;
			}
			if (args.length == 1 && (args[0].equalsIgnoreCase("off"))) {
				if (!p.hasPermission("hide.disable")) {
					p.sendMessage(np + "(hide.disable)");
					return false;
				}
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.showPlayer(all);
				}
				sender.sendMessage(Prefix + getConfig().getString("hide.off.message")
				.replaceAll("&", "§")
				.replaceAll("%p", sender.getName())
				.replaceAll("%online", Bukkit.getServer().getOnlinePlayers().size() + "")
				.replaceAll("%maxplayers", Bukkit.getServer().getMaxPlayers() + ""));
				return true;
			}
			if (args.length == 1 && (args[0].equalsIgnoreCase("staff"))) {
				if (!sender.hasPermission("hide.staff")) {
					sender.sendMessage(np + "(hide.staff)");
					return false;
				}
				// This works in the reverse direction from on/off: every online player is made
				// able to see p.
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.showPlayer(p);
				}
				sender.sendMessage(Prefix + getConfig().getString("hide.staff.message")
				.replaceAll("&", "§")
				.replaceAll("%p", sender.getName())
				.replaceAll("%online", Bukkit.getServer().getOnlinePlayers().size() + "")
				.replaceAll("%maxplayers", Bukkit.getServer().getMaxPlayers() + ""));
				return true;
			}
			if (args.length == 1 && (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl") || args[0].equalsIgnoreCase("save"))) {
				if (!sender.hasPermission("hide.reload")) {
					sender.sendMessage(np + "(hide.reload)");
					return false;
				}
				p.sendMessage(Prefix + ChatColor.GREEN + "Config has been reloaded");
				// reloadConfig re-reads the file, and np is then recomputed because nothing else
				// refreshes that field. saveConfig writes the just-loaded values back to disk.
				reloadConfig();
				np = getConfig().getString("No-Permission.message").replaceAll("&", "§");
				p.sendMessage(Prefix + ChatColor.GREEN + "Config has been saved");
				saveConfig();
				return true;
				
			}
		}
	// An unknown /hide argument, or more than one argument, passes this check and ends at the
	// final false.
	if (cmd.getName().equalsIgnoreCase("hideplayers")) {
		// Every line, blank ones included, goes through the same & to § swap.
		p.sendMessage("&8&m------------[&r&4Hide&aPlayers&r&8&m]------------".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("    &7Use the /hide command to see information on how".replaceAll("&", "§"));
		p.sendMessage("    &7to hide or show the players around you    ".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("&8&m------------------------------------&r".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("    &7author: Hollin".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("    &7version: 1.0".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("    &7Discord for Connection: Hollin#0000".replaceAll("&", "§"));
		p.sendMessage(" ".replaceAll("&", "§"));
		p.sendMessage("&8&m------------------------------------&r".replaceAll("&", "§"));
		return true;

	}
	return false;
	}

}
