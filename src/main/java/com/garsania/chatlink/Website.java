package com.garsania.chatlink;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Sends the configured link message for "Website", either to the sender or to everyone.
 */
public class Website implements CommandExecutor {
	 
	Utility util = new Utility();
	
	String permSelf; //permission for self messages
	String permAll; //permission for broadcasts
	
	String websiteName = "Website"; 
	
	public Website() {
		// Permission nodes come from websiteName, so renaming it changes the nodes players need,
		// e.g. "chatlink.self.Website".
		permSelf = "chatlink.self." + this.websiteName;
		permAll = "chatlink.all." + this.websiteName;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(util.getSupported(this.websiteName)){
			if(args.length==0) { //if the command is used by itself, send the link message to the sender
				if(sender.hasPermission(this.permSelf)) {
					// Fills "(website_name)" and "(link)" in the template; the link is read from
					// config key "Website.Link".
					sender.sendMessage(util.getMessage().replace("(website_name)",this.websiteName)
							.replace("(link)",util.getString(this.websiteName + ".Link")));
					}else {
						sender.sendMessage(util.noPermission());
						// Returning false also makes Bukkit show the command's usage text.
						return false;
					}
				return true;
			}
			else if(args.length==1) { //if the command is used with an argument
				// Matches "all" in any case, such as "ALL".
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
			}else { //if too many arguments are supplied
				sender.sendMessage(util.badSyntax());
				return false;
			}
		}else { //if the website name is not supported
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
	}

}
