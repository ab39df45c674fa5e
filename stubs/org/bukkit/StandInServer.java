// Stand-in for a Bukkit server, not a real one: it loads the plug-in that plugin.yml names, enables
// it, and runs the commands typed on standard input as the console or as an online player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	
	private final PrintStream out;
	private final Sender console = new Sender(null, null);
	private final Map<String, Sender> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	
	//The console, or a player printed under its name with only the permissions given
	private class Sender implements CommandSender {
		private final String name;
		private final Collection<String> permissions;
		
		Sender(String name, Collection<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}
		
		public void sendMessage(String message) {
			out.println(name == null ? message : "[" + name + "] " + message.replace("\n", "\n[" + name + "] "));
		}
		
		public boolean hasPermission(String permission) {
			return permissions == null || permissions.contains(permission);
		}
	}
	
	//Each player is Name or Name=permission,permission; plugins/<name>/ is made under folder
	@SuppressWarnings("unchecked")
	public StandInServer(File folder, PrintStream out, String... players) throws Exception {
		this.out = out;
		for (String player : players) {
			String[] parts = player.split("=", 2);
			this.players.put(parts[0], new Sender(parts[0], parts.length > 1
					? Arrays.asList(parts[1].split(",")) : Collections.<String>emptyList()));
		}
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		Bukkit.server = this;
		plugin.onEnable();
	}
	
	void broadcast(String message) {
		for (Sender player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
	
	//"Name: /command args" runs as that player, a line without a name as the console
	public void type(String line) {
		Sender sender = console;
		String[] words = line.trim().split("\\s+");
		if (words[0].endsWith(":")) {
			String name = words[0].substring(0, words[0].length() - 1);
			sender = players.get(name);
			if (sender == null) {
				out.println(name + " is not online.");
				return;
			}
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		if (words.length == 0 || words[0].isEmpty()) {
			return;
		}
		String label = words[0].replaceFirst("^/", "").toLowerCase();
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
	
	public void stop() {
		plugin.onDisable();
		Bukkit.server = null;
	}
	
	//Started in the server's folder; the arguments are the online players
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.type(line);
		}
		server.stop();
	}
}
