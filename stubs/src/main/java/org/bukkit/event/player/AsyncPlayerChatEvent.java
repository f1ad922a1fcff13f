// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line that a listener may cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {
	private Player player;
	public boolean cancelled;

	public AsyncPlayerChatEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
