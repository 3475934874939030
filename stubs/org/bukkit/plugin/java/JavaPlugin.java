// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): only the members this plugin
// calls. As in Bukkit, the plugin reads its description from the plugin.yml beside its classes.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(
			getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Logger logger = Logger.getAnonymousLogger();

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
