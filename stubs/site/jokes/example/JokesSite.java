// Stand-in for the jokes site (jokes.example), which cannot be had here: serves the RSS 2.0 feeds
// of JokeCategories, built from a data file that it reads on each request. Not part of the app:
// tests and the start command run it, and the app reaches it through the JVM's HTTP proxy settings.
package jokes.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import ro.lanlerex.bancuriok.feeds.JokeCategories;

public class JokesSite {
	private final HttpServer server;
	private final Path data;

	/** data: a joke a line, "id|pubDate|category;category|title|summary|content (HTML)", newest first. */
	public JokesSite(Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String category = category(exchange.getRequestURI().getPath());
		byte[] body = category == null ? new byte[0] : feed(category).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
		exchange.sendResponseHeaders(category == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The label of the category whose feed is at that path ("" for the general feed), or null. */
	private static String category(String path) {
		for (int i = 0; i < JokeCategories.feedUrls.length; i++) {
			String feedPath = URI.create(JokeCategories.feedUrls[i]).getPath();
			if (feedPath.replaceAll("/$", "").equals(path.replaceAll("/$", ""))) {
				return i == 0 ? "" : JokeCategories.categoryNames[i];
			}
		}
		return null;
	}

	private String feed(String category) throws IOException {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\""
				+ " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Bancuri</title>\n");
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] joke = line.split("\\|", 6);
			if (joke.length < 6 || !(category.isEmpty() || (";" + joke[2] + ";").contains(";" + category + ";"))) {
				continue;
			}
			rss.append("<item><title><![CDATA[").append(joke[3]).append("]]></title><link>http://jokes.example/banc-")
					.append(joke[0]).append("/</link><pubDate>").append(joke[1]).append("</pubDate>");
			for (String name : joke[2].split(";")) {
				rss.append("<category><![CDATA[").append(name).append("]]></category>");
			}
			rss.append("<description><![CDATA[").append(joke[4]).append("]]></description><content:encoded><![CDATA[")
					.append(joke[5]).append("]]></content:encoded></item>\n");
		}
		return rss.append("</channel></rss>\n").toString();
	}
}
