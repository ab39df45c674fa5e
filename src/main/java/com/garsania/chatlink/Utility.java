package com.garsania.chatlink;

import org.bukkit.ChatColor;

public class Utility {
	
	//Translate Color Codes; Ex: &a, &5, etc.
	public String color(String text){
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	//Returns String from config
	public String getString(String path){
		return Main.plugin.getConfig().getString(path);
	}
	
	//Replaces the (prefix) placeholder with the configured prefix
	public String getPrefix(String message){
		// Appends &r so the prefix's colors are reset before the text that follows it.
		return message.replace("(prefix)", this.getString("Prefix") + "&r");
	}
	
	//PreFormat Message Format
	public String getMessage(){
		// Server name and prefix are substituted before color translation, so their & codes are
		// translated too.
		return this.color(this.getPrefix(this.getString("Message_Format").replace("(server_name)", this.getString("Server_Name"))));
	}
	
	//No Permission Message
	public String noPermission(){
		return this.color(this.getString("Prefix") + " &4Error: &cYou do not have permission to use this command.");
	}
	
	//Syntax Error Message
	public String badSyntax(){
		return this.color(this.getString("Prefix") + " &4Error: &cInvalid syntax.");
	}
	
	public String notSupported(String argument){
		return this.color(this.getString("Prefix") + " &4Error: &c" + argument + " isn't supported.");
	}
	
	//Config Reloaded Message
	public String configReloaded(){
		return this.color(this.getString("Prefix") + " &aConfiguration reloaded.");
	}
	
	//Check if use is true or false
	public boolean getSupported(String path){
		// Compared as text: any value other than true, ignoring case, counts as disabled.
		if(this.getString(path + ".Use").equalsIgnoreCase("true")){
			return true;
		}
		return false;
	}
	
}
