/*
 * Tests the ChatLink commands end to end. Each test may first seed config.yml in a temporary
 * folder. It then starts the server with named players and their permissions, types console or
 * player lines, and compares everything printed against text built by message. The output buffer
 * is shared and reset on each type call, so each assertion sees only the lines it typed. stop
 * disables the plug-in after every test.
 */
package com.garsania.chatlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs typed commands through the stand-in server, which joins plugin.yml, Main and the executors.
 */
public class ChatLinkTest {
	
	/**
	 * Each name is a config section, and its lowercase form is the command label, as the loop in
	 * enableWritesDefaultsAndRegistersEveryCommand types it.
	 */
	static final String[] SITES = {"Website", "YouTube", "TwitchTv", "Facebook", "Twitter", "LinkedIn",
			"Pinterest", "GooglePlus", "Tumblr", "Instagram", "VK", "Flickr", "Vine"};
	/**
	 * The default Prefix "&8[&bChatLink&8]" with each & code turned into the section sign.
	 */
	static final String PREFIX = "\u00A78[\u00A7bChatLink\u00A78]";
	static final String NO_PERMISSION = PREFIX + " \u00A74Error: \u00A7cYou do not have permission to use this command.";
	static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";
	
	@TempDir
	File folder;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;
	
	File config() {
		return new File(folder, "plugins/ChatLink/config.yml");
	}
	
	String readConfig() throws IOException {
		return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
	}
	
	void writeConfig(String yaml) throws IOException {
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}
	
	void start(String... players) throws Exception {
		// Players are "Name" or "Name=perm,perm". The console has null permissions, so it passes
		// every permission check. Autoflush puts each line in the buffer at once.
		server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"), players);
	}
	
	//What the typed lines printed
	String type(String... lines) throws UnsupportedEncodingException {
		output.reset();
		for (String line : lines) {
			server.type(line);
		}
		// Decoding with the same UTF-8 as the PrintStream keeps the section signs intact.
		return output.toString("UTF-8");
	}
	
	/**
	 * who is "[Name] " for a player and "" for the console, so message("", "Server", "Twitter",
	 * link) gives the two console lines "…visit §bServer's Twitter§a!" and "…§b" + link + "§6.".
	 */
	static String message(String who, String server, String site, String link) {
		return who + PREFIX + "\u00A7r \u00A7aClick the link to visit \u00A7b" + server + "'s " + site + "\u00A7a!\n"
				+ who + PREFIX + "\u00A7r \u00A7b" + link + "\u00A76.\n";
	}
	
	@AfterEach
	void stop() {
		server.stop();
	}
	
	@Test
	@SuppressWarnings("unchecked")
	void enableWritesDefaultsAndRegistersEveryCommand() throws Exception {
		start();
		Map<String, Object> config = new Yaml().load(readConfig());
		assertEquals("&8[&bChatLink&8]", config.get("Prefix"));
		assertEquals("Server", config.get("Server_Name"));
		assertTrue(((String) config.get("Message_Format")).contains("(link)"));
		for (String site : SITES) {
			Map<String, Object> section = (Map<String, Object>) config.get(site);
			assertEquals(true, section.get("Use"), site);
			assertEquals("http://www.your" + site + "LinkHere.com", section.get("Link"), site);
			assertEquals(message("", "Server", site, "http://www.your" + site + "LinkHere.com"), type(site.toLowerCase()));
		}
		assertEquals(PREFIX + " \u00A7aConfiguration reloaded.\n", type("chatlinkreload"));
	}
	
	@Test
	void valuesAlreadyInConfigAreKept() throws Exception {
		// Only two keys are seeded; copyDefaults fills in the rest on save, and the seeded values
		// win the merge.
		writeConfig("Server_Name: Garsania\nTwitter:\n  Link: http://t.co/g\n");
		start();
		String saved = readConfig();
		assertTrue(saved.contains("Server_Name: Garsania"));
		assertTrue(saved.contains("Link: http://www.yourVineLinkHere.com"));
		assertEquals(message("", "Garsania", "Twitter", "http://t.co/g"), type("twitter"));
	}
	
	@Test
	void siteSendsItsLinkToTheSender() throws Exception {
		// The "&b" in the link would become §b under colour translation, so the expected output
		// shows that links are not translated.
		writeConfig("Twitter:\n  Link: http://t.co/?a=1&b=2\n");
		start("Alice=chatlink.self.Twitter");
		assertEquals(message("[Alice] ", "Server", "Twitter", "http://t.co/?a=1&b=2"), type("Alice: /twitter"));
	}
	
	@Test
	void siteRefusesMisuse() throws Exception {
		writeConfig("Vine:\n  Use: false\n");
		start("Bob");
		// A refused or misused command makes the executor return false, so the usage line from
		// plugin.yml follows with the label filled in.
		assertEquals("[Bob] " + NO_PERMISSION + "\n[Bob] /twitter [all]\n", type("Bob: /twitter"));
		assertEquals(UNKNOWN + "\n/vine [all]\n", type("vine"));
		assertEquals(PREFIX + " \u00A74Error: \u00A7cInvalid syntax.\n/youtube [all]\n", type("youtube extra words"));
		assertEquals(PREFIX + " \u00A74Error: \u00A7cfoo isn't supported.\n/flickr [all]\n", type("flickr foo"));
	}
	
	@Test
	void allSendsTheLinkToEveryone() throws Exception {
		start("Alice=chatlink.all.Twitter,chatlink.all.GooglePlus", "Bob");
		String link = "http://www.yourTwitterLinkHere.com";
		// The broadcast reaches players in the order they were given (Alice, then Bob) and then
		// the console, and "ALL" matches regardless of case.
		assertEquals(message("[Alice] ", "Server", "Twitter", link) + message("[Bob] ", "Server", "Twitter", link)
				+ message("", "Server", "Twitter", link), type("Alice: /twitter ALL"));
		assertEquals("[Bob] " + NO_PERMISSION + "\n[Bob] /twitter [all]\n", type("Bob: twitter all"));
		// GooglePlus is shown as "Google+". Only the start is checked because the same broadcast
		// also goes on to Bob and the console.
		assertTrue(type("Alice: googleplus all").startsWith(message("[Alice] ", "Server", "Google+", "http://www.yourGooglePlusLinkHere.com")));
	}
	
	@Test
	void reloadAppliesEditedConfig() throws Exception {
		start("Bob");
		// These replacements depend on the block layout that save writes, with Use placed directly
		// under the section name.
		String edited = readConfig()
				.replace("http://www.yourTwitterLinkHere.com", "http://t.co/new").replace("Vine:\n  Use: true", "Vine:\n  Use: false");
		writeConfig(edited);
		assertEquals("[Bob] " + NO_PERMISSION + "\n[Bob] /chatlinkreload\n", type("Bob: chatlinkreload"));
		assertEquals(PREFIX + " \u00A74Error: \u00A7cnow isn't supported.\n/chatlinkreload\n", type("chatlinkreload now"));
		// Edits on disk have no effect until chatlinkreload runs, even after the refused and the
		// misused reloads.
		assertEquals(message("", "Server", "Twitter", "http://www.yourTwitterLinkHere.com"), type("twitter"));
		type("chatlinkreload");
		assertEquals(message("", "Server", "Twitter", "http://t.co/new"), type("twitter"));
		assertEquals(UNKNOWN + "\n/vine [all]\n", type("vine"));
	}
}
