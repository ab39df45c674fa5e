package com.garsania.chatlink;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Same flow as Website, keyed by "YouTube".
 */
public class YouTube implements CommandExecutor { 
 
	Utility util = new Utility();
	
	String permSelf; //permission for self messages
	String permAll; //permission for broadcasts
	
	String websiteName = "YouTube"; 
	
	public YouTube() {
		// Nodes become "chatlink.self.YouTube" and "chatlink.all.YouTube"; changing websiteName
		// also changes the config key.
		permSelf = "chatlink.self." + this.websiteName;
		permAll = "chatlink.all." + this.websiteName;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(util.getSupported(this.websiteName)){
			
			if(args.length==0) { //if the command is used by itself, send the link message to the sender
				if(sender.hasPermission(this.permSelf)) {
					// Fills "(website_name)" and "(link)"; the link is read from "YouTube.Link".
					sender.sendMessage(util.getMessage().replace("(website_name)",this.websiteName)
							.replace("(link)",util.getString(this.websiteName + ".Link")));
					}else {
						sender.sendMessage(util.noPermission());
						// A false return also makes Bukkit print the command's usage.
						return false;
					}
				return true;
			}
			else if(args.length==1) {
				if(args[0].equalsIgnoreCase("all")){ //if the argument is "all", broadcast the message
					if(sender.hasPermission(this.permAll)) {
						Bukkit.broadcastMessage(util.getMessage().replace("(website_name)",this.websiteName)
								.replace("(link)",util.getString(this.websiteName + ".Link")));
					}else {
						sender.sendMessage(util.noPermission());
						return false;
					}
					return true;
				}else { //if an argument is provided that is not "all"
					sender.sendMessage(util.notSupported(args[0]));
					return false;
				}
			}else { //if there are too many arguments
				sender.sendMessage(util.badSyntax());
				return false;
			}
		}else { //if the website name is not supported
			// When unsupported, the reply reads like the server's plain unknown-command text.
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
	}
}
