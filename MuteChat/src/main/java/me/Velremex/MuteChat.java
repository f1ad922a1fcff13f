/*
 * Lets permitted senders toggle a server-wide chat mute: onCommand sets or clears the shared
 * chatDisabled flag and broadcasts a configured notice, and onChat cancels chat while the flag is
 * set unless the player holds mutechat.bypass. Each message is read from config, with & turned
 * into § colour codes and %sender%, %player% or %displayname% filled in.
 */
package me.Velremex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MuteChat extends JavaPlugin implements Listener {
	/**
	 * Volatile because commands write it on the main thread while chat events read it on async
	 * threads.
	 */
	private volatile boolean chatDisabled = false;
	public static Bukkit plugin;

	public void onEnable() 
	  {
		    System.out.println("-------------------------");
		    System.out.println("        MuteChat         ");
		    System.out.println("> author: Tolvar         ");
		    System.out.println("> version: 1.0           ");
		    System.out.println("-------------------------");
		    getServer().getPluginManager().registerEvents(this, this);
		    // Writes the bundled config.yml only when no file exists yet, so edits to it survive
		    // restarts.
		    saveDefaultConfig();
		    getConfig().options().copyDefaults(true);
	  }
	    
	public void onDisable() 
	  { 
		getLogger();
	  }
	  
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		String prefix = getConfig().getString("Messages.prefix").replaceAll("&", "§");
		if (sender.hasPermission("mutechat.use")) {
			if (cmd.getName().equalsIgnoreCase("mutechat")) {
				// There is no check of the current state, so repeating /mutechat broadcasts the
				// notice again.
				this.chatDisabled = true;
				Bukkit.getServer().broadcastMessage(prefix + getConfig().getString("Messages.MuteChat.Mute.Message").replaceAll("&", "§").replaceAll("%sender%", sender.getName()));
			}
			else if (cmd.getName().equalsIgnoreCase("unmutechat")) {
				this.chatDisabled = false;
				Bukkit.getServer().broadcastMessage(prefix + getConfig().getString("Messages.MuteChat.UnMute.Message").replaceAll("&", "§").replaceAll("%sender%", sender.getName()));
			}
			return true;
		}
		// Without mutechat.use it returns false, so Bukkit also shows the command's usage text.
		return false;
	}
	    
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String prefix = getConfig().getString("Messages.prefix").replaceAll("&", "§");
		Player p = e.getPlayer();
		
	    if (this.chatDisabled && !p.hasPermission("mutechat.bypass")) {
	        // A blocked player gets only a private notice; nothing is broadcast to others.
	        e.setCancelled(true);
	        p.sendMessage(prefix + getConfig().getString("Messages.Player.Message").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getName()).replaceAll("%displayname%", e.getPlayer().getDisplayName()));
	      }
	    }
}
