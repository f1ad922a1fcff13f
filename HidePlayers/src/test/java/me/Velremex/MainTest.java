/*
 * Drives the HidePlayers plugin through the stub server: before each test the config file is
 * deleted and the plugin named in the test class path's plugin.yml is enabled, then script lines
 * go to the server and the tests check what players and the console received. "join NAME PERM..."
 * adds a player with only those permissions, and "NAME /cmd args" runs a command as that sender.
 * When onCommand returns false, the stub also adds "/cmd" to the sender's messages.
 */
package me.Velremex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	File file = new File("plugins/HidePlayers/config.yml");
	Bukkit server = new Bukkit();
	String prefix = "§8[§4Hide§aPlayers§8] §7";

	@Before
	public void load() throws Exception {
		// Deleting the file first makes onEnable write the config again, so no test sees a file
		// left by another test.
		file.delete();
		server.load(getClass().getClassLoader());
	}

	Player run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		return server.players.get("alice");
	}

	@Test
	public void enableSavesDefaults() throws Exception {
		assertTrue(Files.readAllLines(file.toPath()).contains("  message: '&cYou lack the permission '"));
	}

	@Test
	public void hideOn() throws Exception {
		Player alice = run("join alice hide.use hide.enable", "join bob", "alice /hide on");
		assertTrue(alice.hidden.contains(server.players.get("bob")));
		// 2/20 counts alice and bob as online, out of the stub's fixed limit of 20.
		assertEquals(Arrays.asList(prefix + "alice, players are hidden (2/20 online)"), alice.messages);
	}

	@Test
	public void hideOff() throws Exception {
		Player alice = run("join alice hide.use hide.enable hide.disable", "join bob", "alice /hide on", "alice /hide off");
		assertTrue(alice.hidden.isEmpty());
		assertEquals(prefix + "alice, players are shown (2/20 online)", alice.messages.get(1));
	}

	@Test
	public void hideStaff() throws Exception {
		Player alice = run("join alice hide.use hide.staff", "join bob hide.use hide.enable", "bob /hide on", "alice /hide staff");
		assertFalse(server.players.get("bob").hidden.contains(alice));
		assertEquals(prefix + "alice, every player sees you again", alice.messages.get(0));
	}

	@Test
	public void reloadReadsAndSaves() throws Exception {
		Files.write(file.toPath(), "Prefix: \"&1\"".getBytes());
		Player alice = run("join alice hide.use hide.reload", "alice /hide rl");
		// The reload messages still use the default prefix. The saved file holds only the key
		// written above, rewritten with single quotes.
		assertEquals(Arrays.asList(prefix + "§aConfig has been reloaded", prefix + "§aConfig has been saved"), alice.messages);
		assertEquals(Arrays.asList("Prefix: '&1'"), Files.readAllLines(file.toPath()));
	}

	@Test
	public void usageShowsStaffOptionsToStaff() throws Exception {
		run("join alice hide.use", "join bob hide.use hide.staff", "alice /hide", "bob /hide");
		assertEquals(Arrays.asList(prefix + "/hide [on/off]", "/hide"), server.players.get("alice").messages);
		assertEquals(prefix + "/hide [on/off/staff/reload]", server.players.get("bob").messages.get(0));
	}

	@Test
	public void panel() throws Exception {
		Player alice = run("join alice", "alice /hideplayers");
		assertEquals("    §7version: 1.0", alice.messages.get(9));
	}

	@Test
	public void refusals() throws Exception {
		Player alice = run("join alice", "join bob hide.use", "console /hide on", "alice /hide on", "bob /hide on");
		// The stub's console passes every permission check, so this refusal comes from the plugin
		// rejecting a sender that is not a player.
		assertEquals(Arrays.asList(prefix + "§cno send console"), server.console.messages);
		assertEquals(Arrays.asList("§cYou lack the permission (hide.use)", "/hide"), alice.messages);
		assertEquals("§cYou lack the permission (hide.enable)", server.players.get("bob").messages.get(0));
	}
}
