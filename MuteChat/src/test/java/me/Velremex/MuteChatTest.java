/*
 * Checks the MuteChat plugin on the stub server: each test deletes the config, enables the plugin
 * and runs join, command and chat lines. It then compares, in order, everything bob received,
 * broadcasts included.
 */
package me.Velremex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class MuteChatTest {
	File file = new File("plugins/MuteChat/config.yml");
	Bukkit server = new Bukkit();
	String muted = "§8[§cMuteChat§8] §cChat was muted by alice";

	@Before
	public void load() throws Exception {
		file.delete();
		server.load(getClass().getClassLoader());
	}

	List<String> messagesOfBob(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		return server.players.get("bob").messages;
	}

	@Test
	public void enableSavesConfig() throws Exception {
		// The saved file must equal the bundled default line for line, and both paths are relative
		// to the working directory.
		assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(file.toPath()));
	}

	@Test
	public void mute() throws Exception {
		assertEquals(Arrays.asList(muted), messagesOfBob("join alice mutechat.use", "join bob", "alice /mutechat"));
	}

	@Test
	public void unmute() throws Exception {
		List<String> messages = messagesOfBob("join alice mutechat.use", "join bob", "alice /mutechat", "alice /unmutechat", "bob hi");
		assertEquals(Arrays.asList(muted, "§8[§cMuteChat§8] §aChat was opened by alice", "<bob> hi"), messages);
	}

	@Test
	public void chatWhileMuted() throws Exception {
		List<String> messages = messagesOfBob("join alice mutechat.use mutechat.bypass", "join bob", "alice /mutechat", "bob /unmutechat", "bob hi", "alice still here");
		// bob lacks mutechat.use, so his /unmutechat brings only the stub's echo, and his chat is
		// cancelled with a notice. Only alice, who holds mutechat.bypass, still reaches everyone.
		assertEquals(Arrays.asList(muted, "/unmutechat", "§8[§cMuteChat§8] §cbob, chat is muted", "<alice> still here"), messages);
	}
}
