// Stand-in for the Bukkit API (org.bukkit.Bukkit): only the members this plugin calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
