package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-in for the game's update server and the notice push server, which can't be had here.
 * stubs/hosts points both host names at 127.0.0.1, where this listens.
 * - POST /android_push/userLogin.php (time, imsi_code, gameName): records the device's login for
 *   that game and day, and answers 1 for that day's first login, else 0.
 * - POST /android_push/ver_cmp.php (packageName, appVersion): 200 only when versions.properties
 *   holds a newer version, with "update" + version * apk URL * message; otherwise 404.
 * - GET /android_push/apk/NAME and /notice/push_app.properties: the files in this folder.
 */
public class StandInServer {
	private final File folder;
	private final Set<String> logins = new HashSet<String>();
	private HttpServer server;

	public StandInServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws IOException {
		new StandInServer(new File("stubs/server")).start(80);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/android_push/userLogin.php", exchange -> {
			Map<String, String> form = form(exchange);
			boolean first;
			synchronized (logins) {
				first = logins.add(form.get("gameName") + "|" + form.get("imsi_code") + "|" + form.get("time"));
			}
			send(exchange, 200, (first ? "1" : "0").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/android_push/ver_cmp.php", exchange -> {
			Map<String, String> form = form(exchange);
			// packageName=version|apk file|message
			String newest = load("versions.properties").getProperty(String.valueOf(form.get("packageName")));
			String[] fields = newest == null ? null : newest.split("\\|");
			if (fields == null || compare(form.get("appVersion"), fields[0]) >= 0) {
				send(exchange, 404, new byte[0]);
				return;
			}
			String apk = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/android_push/apk/" + fields[1];
			String answer = String.format("update%-4s", fields[0]) + "*" + apk + "*" + fields[2];
			send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/android_push/apk/", exchange -> sendFile(exchange, "apk/"
				+ new File(exchange.getRequestURI().getPath()).getName()));
		server.createContext("/notice/push_app.properties", exchange -> sendFile(exchange, "push_app.properties"));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	// Compares dotted versions number by number; a missing number counts as 0.
	static int compare(String a, String b) {
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private Properties load(String name) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(Files.newInputStream(new File(folder, name).toPath()), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return properties;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private void sendFile(HttpExchange exchange, String name) throws IOException {
		File file = new File(folder, name);
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	// Sends the body with its Content-Length.
	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
