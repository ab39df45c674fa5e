// Stand-in for the Bukkit server API, not the real one: only what ChatLink calls.
package org.bukkit;

public final class Bukkit {
	
	//Set by the stand-in server while it runs
	static StandInServer server;
	
	//Sends the message to every online player and the console
	public static void broadcastMessage(String message) {
		server.broadcast(message);
	}
}
