/*
 * Delivers the configured Vine link to the sender, or broadcasts it with "all". The command needs
 * Vine.Use to be true and the matching self or all permission.
 */
package com.garsania.chatlink;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Vine implements CommandExecutor {
	
	Utility util = new Utility();
	String permSelf;
	String permAll;
	String websiteName = "Vine";
	
	public Vine(){
		// The permission nodes are chatlink.self.Vine and chatlink.all.Vine.
		this.permSelf = "chatlink.self." + websiteName;
		this.permAll = "chatlink.all." + websiteName;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(util.getSupported(websiteName)){
			if(args.length == 0){
				if(sender.hasPermission(permSelf)){
					sender.sendMessage(util.getMessage()
							.replace("(website_name)", websiteName)
							.replace("(link)", util.getString(websiteName + ".Link")));
					return true;
				}else{
					sender.sendMessage(util.noPermission());
					return false;
				}
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("all")){
					if(sender.hasPermission(permAll)){
						Bukkit.broadcastMessage(util.getMessage()
								.replace("(website_name)", websiteName)
								.replace("(link)", util.getString(websiteName + ".Link")));
						return true;
					}else{
						sender.sendMessage(util.noPermission());
						return false;
					}
				}else{
					// Any other single argument is echoed back as unsupported, so "/vine me"
					// reports "me isn't supported".
					sender.sendMessage(util.notSupported(args[0]));
					return false;
				}
			}else {
				sender.sendMessage(util.badSyntax());
				return false;
			}
		}else{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
	}

}
