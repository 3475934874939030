package be.brilanex.groupmanagerlp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Compares the plugin's own version with the newest one, read as the first line of the answer
 * from the address in the system property "gmlp.updateUrl". Without that property nothing is
 * asked. The check runs on the calling thread and only logs: it never stops the plugin enabling.
 */
public class UpdateChecker {

	private final JavaPlugin plugin;

	public UpdateChecker(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void checkForUpdate() {
		String address = System.getProperty("gmlp.updateUrl");
		if (address == null) {
			return;
		}
		String current = plugin.getDescription().getVersion();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(new URL(address).openStream(), StandardCharsets.UTF_8))) {
			String line = reader.readLine();
			if (line == null) {
				throw new IOException("the answer is empty");
			}
			String latest = line.trim();
			if (latest.equals(current)) {
				plugin.getLogger().info("You are running the latest version (" + current + ")");
			} else {
				plugin.getLogger().warning("A new version is available: " + latest + " (you are running " + current + ")");
			}
		} catch (IOException e) {
			plugin.getLogger().warning("Update check failed: " + e);
		}
	}
}
