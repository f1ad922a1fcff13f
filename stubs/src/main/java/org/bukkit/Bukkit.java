// Stand-in for the Bukkit server: loads plugins from their plugin.yml and runs console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	private static Bukkit server;
	public Map<String, Player> players = new LinkedHashMap<>();
	public CommandSender console = new CommandSender("console", (String[]) null);
	List<JavaPlugin> plugins = new ArrayList<>();
	List<Listener> listeners = new ArrayList<>();

	public Bukkit() {
		server = this;
	}

	public static Bukkit getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * This is fixed at 20 here, whereas a real server reports its configured player limit.
	 */
	public int getMaxPlayers() {
		return 20;
	}

	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit's PluginManager ties each registered
	 * handler to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static YamlConfiguration yaml(ClassLoader loader, String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream(name), StandardCharsets.UTF_8));
	}

	public void load(ClassLoader loader) throws Exception {
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yaml(loader, "plugin.yml").getString("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] w = line.split(" "), rest = Arrays.copyOfRange(w, 2, w.length);
		if (w[0].equals("join")) {
			players.put(w[1], new Player(w[1], rest));
			return;
		}
		CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
		if (w[1].startsWith("/")) {
			String label = w[1].substring(1);
			for (JavaPlugin plugin : plugins) {
				if (plugin.description.contains("commands." + label) && !plugin.onCommand(sender, new Command(label), label, rest)) {
					sender.sendMessage("/" + label);
				}
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
		for (Listener listener : listeners) {
			// Every @EventHandler method gets the chat event, whatever its parameter type or
			// priority, whereas Bukkit dispatches by event type and priority order.
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class)) {
					m.invoke(listener, event);
				}
			}
		}
		if (!event.cancelled) {
			broadcastMessage("<" + w[0] + "> " + line.substring(w[0].length() + 1));
		}
	}

	public static void main(String[] jars) throws Exception {
		Bukkit server = new Bukkit();
		for (String jar : jars) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Bukkit.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}
}
