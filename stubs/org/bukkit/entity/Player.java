// Stand-in for the Bukkit API (org.bukkit.entity.Player): only the members this plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	boolean hasPermission(String name);

	boolean performCommand(String command);
}
