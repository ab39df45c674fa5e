/*
 * Sets up the plugin when it is enabled. It publishes itself through the static plugin field and
 * adds config defaults for the prefix, server name, message format and a Use/Link pair for each
 * site. It then writes them to disk and binds each site command and the reload command to its
 * executor.
 */
package com.garsania.chatlink;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Utility reads this field on every config lookup. It must be set before any command runs, and
	 * it is cleared on disable.
	 */
	public static Plugin plugin;
	private FileConfiguration config;
	
	public void onEnable(){
		plugin = this;
		this.config = this.getConfig();
		this.config.addDefault("Prefix", "&8[&bChatLink&8]");
		this.config.addDefault("Server_Name", "Server");
		// The format holds the placeholders that Utility and the executors fill in: (prefix),
		// (server_name), (website_name) and (link).
		this.config.addDefault("Message_Format", "(prefix) &aClick the link to visit &b(server_name)'s (website_name)&a!\n(prefix) &b(link)&6.");
		
		addLink("Website");
		addLink("YouTube");
		addLink("TwitchTv");
		addLink("Facebook");
		addLink("Twitter");
		addLink("LinkedIn");
		addLink("Pinterest");
		addLink("GooglePlus");
		addLink("Tumblr");
		addLink("Instagram");
		addLink("VK");
		addLink("Flickr");
		addLink("Vine");
		
		// copyDefaults then saveConfig writes any missing keys to the file and keeps values
		// already set there.
		this.config.options().copyDefaults(true);
		this.saveConfig();
		
		//now for lots of registering...
		getCommand("website").setExecutor(new Website());
		getCommand("youtube").setExecutor(new YouTube());
		getCommand("twitchtv").setExecutor(new TwitchTv());
		getCommand("facebook").setExecutor(new Facebook());
		getCommand("twitter").setExecutor(new Twitter());
		getCommand("linkedin").setExecutor(new LinkedIn());
		getCommand("pinterest").setExecutor(new Pinterest());
		getCommand("googleplus").setExecutor(new GooglePlus());
		getCommand("tumblr").setExecutor(new Tumblr());
		getCommand("instagram").setExecutor(new Instagram());
		getCommand("vk").setExecutor(new VK());
		getCommand("flickr").setExecutor(new Flickr());
		getCommand("vine").setExecutor(new Vine());
		
		getCommand("chatlinkreload").setExecutor(new Reload());
	}
	
	public void onDisable(){
		plugin = null;
	}
	
	//Add a Use and Link to config
	private void addLink(String webName){
		this.config = this.getConfig();
		this.config.addDefault(webName + ".Use", true);
		// This gives keys such as VK.Use and VK.Link, the exact paths the VK executor reads.
		this.config.addDefault(webName + ".Link", "http://www." + "your" + webName + "LinkHere.com");
	}
}
