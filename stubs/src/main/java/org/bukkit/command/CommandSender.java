// Stand-in for Bukkit's CommandSender: keeps and prints each message it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandSender {
	private String name;
	private String[] permissions;
	public List<String> messages = new ArrayList<>();

	public CommandSender(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// A null permission list passes every check here, whereas Bukkit decides from permission
		// attachments and op status.
		return permissions == null || Arrays.asList(permissions).contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
