// Stand-in for Bukkit's Command: the name a command line was typed with.
package org.bukkit.command;

public class Command {
	private String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
