/*
 * Each test serves a version body from a local HTTP server, points gmlp.updateUrl at it, then runs
 * the plugin with no typed lines. The output therefore holds only what enabling logs, and the
 * update message comes before LINKED.
 */
package be.brilanex.groupmanagerlp;

import static be.brilanex.groupmanagerlp.MainTest.LINKED;
import static be.brilanex.groupmanagerlp.MainTest.run;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class UpdateCheckerTest {

	private HttpServer server;

	/** Serves the body at http://127.0.0.1:PORT/version and points the plugin at it. */
	private void serve(String body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version", exchange -> {
			byte[] bytes = body.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// The property must be set before run(), because the check reads it while the plugin is
		// enabling.
		System.setProperty("gmlp.updateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/version");
	}

	@AfterEach
	void stop() {
		// Clearing the property keeps later runs, including MainTest, from making a request.
		System.clearProperty("gmlp.updateUrl");
		server.stop(0);
	}

	@Test
	void newerVersionIsNamedBeforeTheLinkLine() throws Exception {
		serve("9.9\n");
		// The plugin's plugin.yml version is 1.0.
		assertEquals(List.of("[WARNING] [GMLP] A new version is available: 9.9 (you are running 1.0)", LINKED), run());
	}

	@Test
	void sameVersionIsUpToDate() throws Exception {
		// The surrounding spaces are trimmed before the version is compared.
		serve(" 1.0 \n");
		assertEquals(List.of("[INFO] [GMLP] You are running the latest version (1.0)", LINKED), run());
	}

	@Test
	void unreadableAddressIsLoggedAndThePluginStillEnables() throws Exception {
		serve("");
		// With the server stopped, the connection fails with an IOException. That failure is
		// logged as a warning, and the plugin still logs LINKED.
		server.stop(0);
		List<String> output = run();
		assertEquals(2, output.size());
		assertTrue(output.get(0).startsWith("[WARNING] [GMLP] Update check failed: "), output.get(0));
		assertEquals(LINKED, output.get(1));
	}
}
