/*
 * Reloads the config file for a sender with chatlink.reload who gives no arguments. Because
 * Utility reads the config on each call, later commands see the new values.
 */
package com.garsania.chatlink;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor {
	
	Utility util = new Utility();
	String perm = "chatlink.reload";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(sender.hasPermission(perm)){
			if(args.length == 0){
				Main.plugin.reloadConfig();
				sender.sendMessage(util.configReloaded());
				return true;
			}else{
				// Here args has at least one element, so args[0] is present.
				sender.sendMessage(util.notSupported(args[0]));
				return false;
			}
		}else{
			sender.sendMessage(util.noPermission());
			return false;
		}
	}

}
