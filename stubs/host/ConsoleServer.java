// Stand-in for the Bukkit server, the host program, which is not rebuilt: it does the host's part
// for one plugin. It loads plugin.yml, creates the main class, registers the declared commands,
// enables the plugin, then reads typed lines until the input ends and disables it. LuckPerms is
// not rebuilt either: its "lp" command only prints who ran it and the line it received.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {

	private final PrintStream out;
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public ConsoleServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/**
	 * Line forms: "op NAME" makes player NAME an operator, "as NAME <command line>" runs the line as
	 * player NAME, and any other line runs as the console.
	 */
	public void run(BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(
				ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.getLogger().setUseParentHandlers(false);
		plugin.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		commands = description.getCommands();
		plugin.onEnable();

		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 3);
			if (words.length == 2 && words[0].equals("op")) {
				player(words[1]).op = true;
				out.println("Made " + words[1] + " a server operator");
			} else if (words.length == 3 && words[0].equals("as")) {
				dispatchCommand(player(words[1]), words[2]);
			} else {
				dispatchCommand(console, line);
			}
		}
		plugin.onDisable();
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * As Bukkit does: the line is split on single spaces and the first word is the label, in any
	 * case. When the plugin returns false, the sender gets the declared usage.
	 */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0];
		Map<String, Object> declared = commands.get(label.toLowerCase());
		if (declared != null) {
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
				sender.sendMessage(String.valueOf(declared.getOrDefault("usage", "/<command>")).replace("<command>", label));
			}
			return true;
		}
		if (label.equalsIgnoreCase("lp")) {
			out.println("[LuckPerms] " + sender.getName() + " ran: " + commandLine);
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	private StandInPlayer player(String name) {
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	/** Operators hold every permission and other players none, as for a node declared "default: op". */
	private class StandInPlayer implements Player {

		private final String name;
		private boolean op;

		StandInPlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return op;
		}

		@Override
		public boolean performCommand(String command) {
			return dispatchCommand(this, command);
		}
	}
}
