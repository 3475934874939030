/*
 * Turns GroupManager-style commands into LuckPerms "lp" commands and runs them on behalf of
 * whoever typed them. onEnable starts an UpdateChecker and logs a line; after that, all work
 * happens in onCommand, which keeps no state between calls. For a player, onCommand first checks
 * the "gmlp.use" permission and then runs the built "lp" string with performCommand, so LuckPerms
 * checks the player's own rights as well. For the console, it runs the same strings through
 * Bukkit.dispatchCommand with the server's console sender and checks no permission. Each handled
 * command returns true; an unmatched name falls through to false.
 */
package be.brilanex.groupmanagerlp;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Has no fields. The instance is handed to UpdateChecker in onEnable and otherwise only receives
 * onCommand calls from Bukkit for the commands this plugin registers.
 */
public class Main extends JavaPlugin {

	/**
	 * Bukkit calls this once when the plugin is enabled, before any onCommand call for this
	 * plugin.
	 */
	@Override
	public void onEnable() {
		// The checker gets this plugin instance. The link message below is logged only after
		// checkForUpdate has returned.
		new UpdateChecker(this).checkForUpdate();
		this.getLogger().info("LuckPerms Linked with GroupManager Commands");

	}

	/**
	 * Left empty: the plugin opens nothing in onEnable that needs releasing here.
	 */
	@Override
	public void onDisable() {

	}

	/**
	 * Matches on command.getName(), the registered command name, so aliases reach the same branch
	 * and label is never read. Returning true tells Bukkit the command was handled. Returning
	 * false makes Bukkit print the usage text from the plugin's command registration.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] arg) {

		// Only this branch applies the gmlp.use check; the console branch below has no permission
		// gate at all.
		if (sender instanceof Player) {
			Player p = (Player) sender;

			// Without gmlp.use, every command name gets the same denial message, even names no
			// branch below handles.
			if (p.hasPermission("gmlp.use")) {

				// Manuadd

				if (command.getName().equalsIgnoreCase("manuadd")) {
					// Arity decides the form: 0 or 1 args, or more than 3, print usage. Three args
					// add a world context, two set the group with no context.
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manuadd <player> <group> <world>");

					} else if (arg.length == 3) {
						// Example: "/manuadd Steve admin world_nether" becomes "lp user Steve
						// parent set admin global world_nether", placing "global" in the server
						// slot ahead of the world.
						p.performCommand("lp user " + arg[0] + " parent set " + arg[1] + " global " + arg[2]);
					} else if (arg.length == 2) {
						// "parent set" replaces the user's existing parent groups with this single
						// group, matching GroupManager's one-main-group model.
						p.performCommand("lp user " + arg[0] + " parent set " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manuadd <player> <group> <world>");

					}

					// Every branch that matched the name returns true, so a usage error prints
					// only this plugin's red message and not Bukkit's own usage text too.
					return true;
				}

				// Manudel

				if (command.getName().equalsIgnoreCase("manudel")) {
					// Only exactly one argument is accepted; any other count, including zero, gets
					// the usage message.
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manudel <player>");

					} else if (arg.length == 1) {
						// "clear" removes all of the user's nodes, not just group membership, so
						// this is broader than dropping one group.
						p.performCommand("lp user " + arg[0] + " clear");

					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manudel <player>");

					}

					return true;
				}

				// manuaddsub

				if (command.getName().equalsIgnoreCase("manuaddsub")) {
					// Checking 0 and 1 apart from the final else gives the same message; only
					// exactly two args run the command.
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

					} else if (arg.length == 2) {
						// Unlike manuadd's "parent set", "parent add" keeps the user's existing
						// groups and adds one more.
						p.performCommand("lp user " + arg[0] + " parent add " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

					}

					return true;
				}

				// manudelsub

				if (command.getName().equalsIgnoreCase("manudelsub")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

					} else if (arg.length == 2) {
						// Removes only the named parent and leaves the others in place. Example:
						// "/manudelsub Steve vip" becomes "lp user Steve parent remove vip".
						p.performCommand("lp user " + arg[0] + " parent remove " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

					}

					return true;
				}

				// manpromote

				if (command.getName().equalsIgnoreCase("manpromote")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

					} else if (arg.length == 2) {
						// The second argument is passed where "lp user ... promote" takes its
						// track name, so the usage's "<group>" must name a track LuckPerms knows.
						p.performCommand("lp user " + arg[0] + " promote " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

					}

					return true;
				}

				// mandemote

				if (command.getName().equalsIgnoreCase("mandemote")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

					} else if (arg.length == 2) {
						// Same as manpromote but moves the other way. arg[1] again fills the track
						// slot.
						p.performCommand("lp user " + arg[0] + " demote " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

					}

					return true;
				}

				// manwhois

				if (command.getName().equalsIgnoreCase("manwhois")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manwhois <player>");

					} else if (arg.length == 1) {
						// A read-only lookup, so what the sender sees is whatever LuckPerms prints
						// back.
						p.performCommand("lp user " + arg[0] + " info");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manwhois <player>");

					}

					return true;
				}

				// Manuaddp

				if (command.getName().equalsIgnoreCase("manuaddp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddp <player> <permission> <world>");

					} else if (arg.length == 3) {
						// The node is always granted as true; this command cannot set a negated
						// node. Example: "/manuaddp Steve fly.use world" becomes "lp user Steve
						// permission set fly.use true global world".
						p.performCommand("lp user " + arg[0] + " permission set " + arg[1] + " true global " + arg[2]);
					} else if (arg.length == 2) {
						// With no world the node is set without contexts, so it applies
						// everywhere.
						p.performCommand("lp user " + arg[0] + " permission set " + arg[1] + " true");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddp <player> <permission> <world>");

					}

					return true;
				}

				// manudelp

				if (command.getName().equalsIgnoreCase("manudelp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manudelp <player> <permission> <world>");

					} else if (arg.length == 3) {
						// When a world was given, the unset carries the same "global <world>"
						// context as manuaddp uses, so it only removes a node stored with that
						// context.
						p.performCommand("lp user " + arg[0] + " permission unset " + arg[1] + " global " + arg[2]);
					} else if (arg.length == 2) {
						p.performCommand("lp user " + arg[0] + " permission unset " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manudelp <player> <permission> <world>");

					}

					return true;
				}

				// manulistp

				if (command.getName().equalsIgnoreCase("manulistp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manulistp <player>");

					} else if (arg.length == 1) {
						// Lists the user's own nodes, read-only.
						p.performCommand("lp user " + arg[0] + " permission info");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manulistp <player>");

					}

					return true;
				}

				// manucheckp

				if (command.getName().equalsIgnoreCase("manucheckp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

					} else if (arg.length == 2) {
						// arg[1] is the permission node checked against the user.
						p.performCommand("lp user " + arg[0] + " haspermission " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

					}

					return true;
				}

				// manuaddv

				if (command.getName().equalsIgnoreCase("manuaddv")) {
					// Unlike the other handlers, only the exact count 3 is checked, so every other
					// count, including 0, falls to usage. Bukkit splits arguments on spaces, so a
					// value with spaces arrives as extra arguments and is refused here.
					if (arg.length == 3) {
						// Calling equals on the literal avoids a null dereference and makes the
						// match case-sensitive: "Prefix" falls through to the generic "meta set"
						// branch.
						if ("prefix".equals(arg[1])) {
							// Example: "/manuaddv Steve prefix &c[Admin]" becomes "lp user Steve
							// meta addprefix 1 &c[Admin]"; the priority is always 1.
							p.performCommand("lp user " + arg[0] + " meta addprefix 1 " + arg[2]);

						} else if ("suffix".equals(arg[1])) {
							p.performCommand("lp user " + arg[0] + " meta addsuffix 1 " + arg[2]);
						} else {
							// Any other variable name becomes a plain meta key, e.g. "/manuaddv
							// Steve rank 5" gives "lp user Steve meta set rank 5".
							p.performCommand("lp user " + arg[0] + " meta set " + arg[1] + " " + arg[2]);
						}

					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manuaddv <player> <variable> <value>");

					}

					return true;
				}

				// manudelv

				if (command.getName().equalsIgnoreCase("manudelv")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

					} else if (arg.length == 2) {
						// Only generic meta keys are removed this way. A prefix or suffix added by
						// manuaddv is a separate kind of node from a "meta set" key, and this
						// command does not target it.
						p.performCommand("lp user " + arg[0] + " meta unset " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

					}

					return true;
				}

				// manulistv

				if (command.getName().equalsIgnoreCase("manulistv")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manulistv <player>");

					} else if (arg.length == 1) {
						// Shows all of the user's meta, including prefixes and suffixes,
						// read-only.
						p.performCommand("lp user " + arg[0] + " meta info");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manulistv <player>");

					}

					return true;
				}

				// MANGADD

				if (command.getName().equalsIgnoreCase("mangadd")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangadd <group>");

					} else if (arg.length == 1) {
						// Exactly one argument is needed; the group name is passed on as typed.
						p.performCommand("lp creategroup " + arg[0]);

					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangadd <group>");

					}

					return true;
				}

				// mangdel

				if (command.getName().equalsIgnoreCase("mangdel")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdel <group>");

					} else if (arg.length == 1) {
						// Deletes the whole group through LuckPerms; no confirmation step happens
						// here.
						p.performCommand("lp deletegroup " + arg[0]);

					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangdel <group>");

					}

					return true;
				}

				// mangaddi

				if (command.getName().equalsIgnoreCase("mangaddi")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

					} else if (arg.length == 2) {
						// arg[0] is the group that gains the parent and arg[1] is the group it
						// inherits from.
						p.performCommand("lp group " + arg[0] + " parent add  " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

					}

					return true;
				}

				// mangdeli

				if (command.getName().equalsIgnoreCase("mangdeli")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

					} else if (arg.length == 2) {
						// Reverses mangaddi: arg[0] stops inheriting from arg[1].
						p.performCommand("lp group " + arg[0] + " parent remove  " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

					}

					return true;
				}

				// listgroups

				if (command.getName().equalsIgnoreCase("listgroups")) {
					// Arguments are ignored entirely, so "/listgroups foo" still lists all groups.
					p.performCommand("lp listgroups");
					return true;
				}

				// mangaddp

				if (command.getName().equalsIgnoreCase("mangaddp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddp <group> <permission> <world>");

					} else if (arg.length == 3) {
						// Mirrors manuaddp, but with "lp group" as the target; the node is always
						// set to true.
						p.performCommand("lp group " + arg[0] + " permission set " + arg[1] + " true global " + arg[2]);
					} else if (arg.length == 2) {
						p.performCommand("lp group " + arg[0] + " permission set " + arg[1] + " true");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddp <group> <permission> <world>");

					}

					return true;
				}

				// mangdelp

				if (command.getName().equalsIgnoreCase("mangdelp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdelp <group> <permission> <world>");

					} else if (arg.length == 3) {
						// Mirrors manudelp for groups; the world form removes only a node stored
						// with the matching "global <world>" context.
						p.performCommand("lp group " + arg[0] + " permission unset " + arg[1] + " global " + arg[2]);
					} else if (arg.length == 2) {
						p.performCommand("lp group " + arg[0] + " permission unset " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangdelp <group> <permission> <world>");

					}

					return true;
				}

				// manglistp

				if (command.getName().equalsIgnoreCase("manglistp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manglistp <group>");

					} else if (arg.length == 1) {
						// Lists the group's own permission nodes, read-only.
						p.performCommand("lp group " + arg[0] + " permission info");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manglistp <group>");

					}

					return true;
				}

				// mangcheckp

				if (command.getName().equalsIgnoreCase("mangcheckp")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

					} else if (arg.length == 2) {
						// Checks whether the group in arg[0] has the node in arg[1].
						p.performCommand("lp group " + arg[0] + " haspermission  " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

					}

					return true;
				}

				// mangaddv

				if (command.getName().equalsIgnoreCase("mangaddv")) {
					// Same rules as manuaddv: exactly three args, case-sensitive "prefix"/"suffix"
					// checks, priority 1, and anything else stored as a meta key.
					if (arg.length == 3) {
						if ("prefix".equals(arg[1])) {
							p.performCommand("lp group " + arg[0] + " meta addprefix 1 " + arg[2]);

						} else if ("suffix".equals(arg[1])) {
							p.performCommand("lp group " + arg[0] + " meta addsuffix 1 " + arg[2]);
						} else {
							p.performCommand("lp group " + arg[0] + " meta set " + arg[1] + " " + arg[2]);
						}

					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangaddv <group> <variable> <value>");

					}

					return true;
				}

				// mangdelv

				if (command.getName().equalsIgnoreCase("mangdelv")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

					} else if (arg.length == 1) {
						p.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

					} else if (arg.length == 2) {
						// Removes one meta key from the group; exactly two args are required.
						p.performCommand("lp group " + arg[0] + " meta unset " + arg[1]);
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

					}

					return true;
				}

				// manglistv

				if (command.getName().equalsIgnoreCase("manglistv")) {
					if (arg.length == 0) {
						p.sendMessage(ChatColor.RED + "Usage: /manglistv <group>");

					} else if (arg.length == 1) {
						// Shows the group's meta, read-only.
						p.performCommand("lp group " + arg[0] + " meta info");
					} else {
						p.sendMessage(ChatColor.RED + "Usage: /manglistv <group>");

					}

					return true;
				}

				// mansave / manload

				if (command.getName().equalsIgnoreCase("mansave") || command.getName().equalsIgnoreCase("manload")) {

					// Both names map to the same sync and ignore arguments, because LuckPerms has
					// no separate save and reload commands to target.
					p.performCommand("lp sync");
					return true;
				}

			} else {
				// Returning true here stops Bukkit from also printing the command's usage text
				// after the denial.
				p.sendMessage(ChatColor.RED + "You don't have permission to do that!");
				return true;
			}

		} else if (sender instanceof ConsoleCommandSender) {
			// Fetched from the server rather than cast from sender; in this branch sender already
			// is a ConsoleCommandSender.
			ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();

			// Manuadd

			if (command.getName().equalsIgnoreCase("manuadd")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manuadd <player> <group> <world>");

				} else if (arg.length == 3) {
					// Same string as the player form, e.g. "lp user Steve parent set admin global
					// world_nether".
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " parent set " + arg[1] + " global " + arg[2]);
				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " parent set " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manuadd <player> <group> <world>");

				}

				return true;
			}

			// Manudel

			if (command.getName().equalsIgnoreCase("manudel")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manudel <player>");

				} else if (arg.length == 1) {
					// Clears all of the user's nodes, as in the player branch.
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " clear");

				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manudel <player>");

				}

				return true;
			}

			// manuaddsub

			if (command.getName().equalsIgnoreCase("manuaddsub")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

				} else if (arg.length == 2) {
					// Adds a parent without removing existing ones.
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " parent add " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddsub <player> <group>");

				}

				return true;
			}

			// manudelsub

			if (command.getName().equalsIgnoreCase("manudelsub")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " parent remove " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manudelsub <player> <group>");

				}

				return true;
			}

			// manpromote

			if (command.getName().equalsIgnoreCase("manpromote")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

				} else if (arg.length == 2) {
					// arg[1] again fills the track slot of "promote".
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " promote " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manpromote <player> <group>");

				}

				return true;
			}

			// mandemote

			if (command.getName().equalsIgnoreCase("mandemote")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " demote " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mandemote <player> <group>");

				}

				return true;
			}

			// manwhois

			if (command.getName().equalsIgnoreCase("manwhois")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manwhois <player>");

				} else if (arg.length == 1) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " info");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manwhois <player>");

				}

				return true;
			}

			// Manuaddp

			if (command.getName().equalsIgnoreCase("manuaddp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddp <player> <permission> <world>");

				} else if (arg.length == 3) {
					// The node is always set to true, with "global" then the world as contexts.
					Bukkit.dispatchCommand(console,
							"lp user " + arg[0] + " permission set " + arg[1] + " true global " + arg[2]);
				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " permission set " + arg[1] + " true");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddp <player> <permission> <world>");

				}

				return true;
			}

			// manudelp

			if (command.getName().equalsIgnoreCase("manudelp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manudelp <player> <permission> <world>");

				} else if (arg.length == 3) {
					// Removes only a node stored with the same "global <world>" context.
					Bukkit.dispatchCommand(console,
							"lp user " + arg[0] + " permission unset " + arg[1] + " global " + arg[2]);
				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " permission unset " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manudelp <player> <permission> <world>");

				}

				return true;
			}

			// manulistp

			if (command.getName().equalsIgnoreCase("manulistp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manulistp <player>");

				} else if (arg.length == 1) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " permission info");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manulistp <player>");

				}

				return true;
			}

			// manucheckp

			if (command.getName().equalsIgnoreCase("manucheckp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " haspermission " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manucheckp <player> <permission>");

				}

				return true;
			}

			// manuaddv

			if (command.getName().equalsIgnoreCase("manuaddv")) {
				// Only the exact count 3 is accepted; every other count prints usage.
				if (arg.length == 3) {
					if ("prefix".equals(arg[1])) {
						// Case-sensitive match; the prefix is added at priority 1.
						Bukkit.dispatchCommand(console, "lp user " + arg[0] + " meta addprefix 1 " + arg[2]);

					} else if ("suffix".equals(arg[1])) {
						Bukkit.dispatchCommand(console, "lp user " + arg[0] + " meta addsuffix 1 " + arg[2]);
					} else {
						// Any other variable name is stored as a plain meta key with the value.
						Bukkit.dispatchCommand(console, "lp user " + arg[0] + " meta set " + arg[1] + " " + arg[2]);
					}

				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manuaddv <player> <variable> <value>");

				}

				return true;
			}

			// manudelv

			if (command.getName().equalsIgnoreCase("manudelv")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " meta unset " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manudelv <player> <variable>");

				}

				return true;
			}

			// manulistv

			if (command.getName().equalsIgnoreCase("manulistv")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manulistv <player>");

				} else if (arg.length == 1) {
					Bukkit.dispatchCommand(console, "lp user " + arg[0] + " meta info");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manulistv <player>");

				}

				return true;
			}

			// MANGADD

			if (command.getName().equalsIgnoreCase("mangadd")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangadd <group>");

				} else if (arg.length == 1) {
					// Creates a group from the single argument.
					Bukkit.dispatchCommand(console, "lp creategroup " + arg[0]);

				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangadd <group>");

				}

				return true;
			}

			// mangdel

			if (command.getName().equalsIgnoreCase("mangdel")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdel <group>");

				} else if (arg.length == 1) {
					// Deletes the named group with no confirmation step.
					Bukkit.dispatchCommand(console, "lp deletegroup " + arg[0]);

				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangdel <group>");

				}

				return true;
			}

			// mangaddi

			if (command.getName().equalsIgnoreCase("mangaddi")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

				} else if (arg.length == 2) {
					// arg[0] inherits from arg[1].
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " parent add  " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddi <group1> <group2>");

				}

				return true;
			}

			// mangdeli

			if (command.getName().equalsIgnoreCase("mangdeli")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " parent remove  " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangdeli <group1> <group2>");

				}

				return true;
			}

			// listgroups

			if (command.getName().equalsIgnoreCase("listgroups")) {
				// Arguments are ignored.
				Bukkit.dispatchCommand(console, "lp listgroups");
				return true;
			}

			// mangaddp

			if (command.getName().equalsIgnoreCase("mangaddp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddp <group> <permission> <world>");

				} else if (arg.length == 3) {
					// Group node set to true with the world context.
					Bukkit.dispatchCommand(console,
							"lp group " + arg[0] + " permission set " + arg[1] + " true global " + arg[2]);
				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " permission set " + arg[1] + " true");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddp <group> <permission> <world>");

				}

				return true;
			}

			// mangdelp

			if (command.getName().equalsIgnoreCase("mangdelp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdelp <group> <permission> <world>");

				} else if (arg.length == 3) {
					Bukkit.dispatchCommand(console,
							"lp group " + arg[0] + " permission unset " + arg[1] + " global " + arg[2]);
				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " permission unset " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangdelp <group> <permission> <world>");

				}

				return true;
			}

			// manglistp

			if (command.getName().equalsIgnoreCase("manglistp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manglistp <group>");

				} else if (arg.length == 1) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " permission info");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manglistp <group>");

				}

				return true;
			}

			// mangcheckp

			if (command.getName().equalsIgnoreCase("mangcheckp")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " haspermission  " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangcheckp <group> <permission>");

				}

				return true;
			}

			// mangaddv

			if (command.getName().equalsIgnoreCase("mangaddv")) {
				if (arg.length == 3) {
					if ("prefix".equals(arg[1])) {
						// Group prefix at priority 1, matched case-sensitively as in the player
						// branch.
						Bukkit.dispatchCommand(console, "lp group " + arg[0] + " meta addprefix 1 " + arg[2]);

					} else if ("suffix".equals(arg[1])) {
						Bukkit.dispatchCommand(console, "lp group " + arg[0] + " meta addsuffix 1 " + arg[2]);
					} else {
						Bukkit.dispatchCommand(console, "lp group " + arg[0] + " meta set " + arg[1] + " " + arg[2]);
					}

				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangaddv <group> <variable> <value>");

				}

				return true;
			}

			// mangdelv

			if (command.getName().equalsIgnoreCase("mangdelv")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

				} else if (arg.length == 1) {
					console.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

				} else if (arg.length == 2) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " meta unset " + arg[1]);
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /mangdelv <group> <variable>");

				}

				return true;
			}

			// manglistv

			if (command.getName().equalsIgnoreCase("manglistv")) {
				if (arg.length == 0) {
					console.sendMessage(ChatColor.RED + "Usage: /manglistv <group>");

				} else if (arg.length == 1) {
					Bukkit.dispatchCommand(console, "lp group " + arg[0] + " meta info");
				} else {
					console.sendMessage(ChatColor.RED + "Usage: /manglistv <group>");

				}

				return true;
			}

			// mansave / manload

			if (command.getName().equalsIgnoreCase("mansave") || command.getName().equalsIgnoreCase("manload")) {

				// Serves both mansave and manload, as in the player branch.
				Bukkit.dispatchCommand(console, "lp sync");
				return true;
			}

		}
		// Reached when no branch above returned. That includes unmatched command names and senders
		// that are neither players nor the console.
		return false;
	}
}
