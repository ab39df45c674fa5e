// Stand-in for the Bukkit server API, not the real one: only what ChatLink calls.
package org.bukkit.command;

public interface CommandExecutor {
	
	//Returns false when the command was misused
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
