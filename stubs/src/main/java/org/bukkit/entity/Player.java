// Stand-in for Bukkit's Player: a command sender that keeps the players it no longer sees.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Set<Player> hidden = new HashSet<>();

	public Player(String name, String... permissions) {
		super(name, permissions);
	}

	public void hidePlayer(Player player) {
		// Keeps the player itself too, unlike Bukkit, which ignores hiding oneself.
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public String getDisplayName() {
		return getName();
	}
}
