/*
 * Each test types lines into ConsoleServer, which loads the plugin named in plugin.yml, enables
 * it, dispatches every line and prints all output to one captured stream, so the plugin runs end
 * to end. The first test checks that each command yields exactly one lp line, once run by an
 * operator player and once by the console. The second checks that bad argument counts or a player
 * without permission get a single reply and no lp line. Every expected list starts with LINKED
 * because enabling the plugin logs it before any typed line is read.
 */
package be.brilanex.groupmanagerlp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.ConsoleServer;

/** Types lines into the stand-in server, which loads the plugin from plugin.yml as Bukkit does. */
class MainTest {

	/**
	 * Shaped by ConsoleServer's log handler as "[LEVEL] [plugin name] message". With
	 * gmlp.updateUrl unset, the update check logs nothing, so this is the first printed line.
	 */
	static final String LINKED = "[INFO] [GMLP] LuckPerms Linked with GroupManager Commands";

	/**
	 * The lines are joined with "\n" so the reader yields them in order. With no lines the input
	 * is empty, and the output holds only what enabling and disabling print.
	 */
	static List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush and UTF-8 matter because replies contain '§'. Decoding with the same charset
		// keeps it intact for the comparison.
		new ConsoleServer(new PrintStream(bytes, true, UTF_8))
				.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString(UTF_8).lines().toList();
	}

	/** Typed by an operator and by the console, who needs no permission: the same lp line alone. */
	@ParameterizedTest
	@CsvSource({
			"manuadd Alex admin, lp user Alex parent set admin",
			"manuadd Alex admin world_nether, lp user Alex parent set admin global world_nether",
			"manudel Alex, lp user Alex clear",
			"manuaddsub Alex vip, lp user Alex parent add vip",
			"manudelsub Alex vip, lp user Alex parent remove vip",
			"manpromote Alex staff, lp user Alex promote staff",
			"mandemote Alex staff, lp user Alex demote staff",
			"manwhois Alex, lp user Alex info",
			"manuaddp Alex fly.use, lp user Alex permission set fly.use true",
			"manuaddp Alex fly.use world, lp user Alex permission set fly.use true global world",
			"manudelp Alex fly.use, lp user Alex permission unset fly.use",
			"manudelp Alex fly.use world, lp user Alex permission unset fly.use global world",
			"manulistp Alex, lp user Alex permission info",
			"manucheckp Alex fly.use, lp user Alex haspermission fly.use",
			"manuaddv Alex prefix &c[Admin], lp user Alex meta addprefix 1 &c[Admin]",
			"manuaddv Alex suffix &7*, lp user Alex meta addsuffix 1 &7*",
			"manuaddv Alex Prefix red, lp user Alex meta set Prefix red",
			"manudelv Alex Prefix, lp user Alex meta unset Prefix",
			"manulistv Alex, lp user Alex meta info",
			"mangadd builders, lp creategroup builders",
			"mangdel builders, lp deletegroup builders",
			"listgroups, lp listgroups",
			"mangaddi mod admin, 'lp group mod parent add  admin'",
			"mangdeli mod admin, 'lp group mod parent remove  admin'",
			"mangaddp mod fly.use, lp group mod permission set fly.use true",
			"mangaddp mod fly.use world, lp group mod permission set fly.use true global world",
			"mangdelp mod fly.use, lp group mod permission unset fly.use",
			"mangdelp mod fly.use world, lp group mod permission unset fly.use global world",
			"manglistp mod, lp group mod permission info",
			"mangcheckp mod fly.use, 'lp group mod haspermission  fly.use'",
			"mangaddv mod prefix &a[Mod], lp group mod meta addprefix 1 &a[Mod]",
			"mangaddv mod suffix &7*, lp group mod meta addsuffix 1 &7*",
			"mangaddv mod rank 2, lp group mod meta set rank 2",
			"mangdelv mod rank, lp group mod meta unset rank",
			"manglistv mod, lp group mod meta info",
			"mansave, lp sync",
			"MANLOAD, lp sync" })
	void commandRunsItsLpLineAsTheSender(String typed, String lp) throws Exception {
		// The "as Steve" form splits into at most three words, so the typed command keeps its
		// spaces. ConsoleServer looks up the label in lower case, which is why MANLOAD still
		// works. Each lp line prints as the plugin dispatched it, prefixed by the sender's name,
		// Steve first and then CONSOLE.
		assertEquals(List.of(LINKED, "Made Steve a server operator", "[LuckPerms] Steve ran: " + lp,
				"[LuckPerms] CONSOLE ran: " + lp), run("op Steve", "as Steve " + typed, typed));
	}

	/** A wrong argument count, or a player without gmlp.use, gets one red line and runs nothing. */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"manudel | §cUsage: /manudel <player>",
			"as Steve manuaddsub Alex | Steve: §cUsage: /manuaddsub <player> <group>",
			"as Steve manuadd Alex admin world extra | Steve: §cUsage: /manuadd <player> <group> <world>",
			"manuaddv Alex prefix | §cUsage: /manuaddv <player> <variable> <value>",
			"as Steve mangaddp mod | Steve: §cUsage: /mangaddp <group> <permission> <world>",
			"mangaddp mod | §cUsage: /mangaddp <group> <permission> <world>",
			"as Steve mangdelp | Steve: §cUsage: /mangdelp <group> <permission> <world>",
			"mangdelp | §cUsage: /mangdelp <group> <permission> <world>",
			"mangaddv mod rank | §cUsage: /mangaddv <group> <variable> <value>",
			"mangdelv | §cUsage: /mangdelv <group> <variable>",
			"mangdelv mod | §cUsage: /mangdelv <group> <variable>",
			"mangdelv mod rank extra | §cUsage: /mangdelv <group> <variable>",
			"as Bob manuadd Alex admin | Bob: §cYou don't have permission to do that!" })
	void refusedInputGetsOneRedLineAndRunsNothing(String typed, String answer) throws Exception {
		// Exactly three lines means nothing reached lp. Console replies print bare, while player
		// replies carry "Name: ". Bob is never made an operator, so his hasPermission returns
		// false.
		assertEquals(List.of(LINKED, "Made Steve a server operator", answer), run("op Steve", typed));
	}
}
