/*
 * Opens the feed URL, walks its XML with a pull parser and turns each item element into a Joke
 * whose fields come from the child tags it knows. Tags before the first item belong to the channel
 * and are skipped. A repeated tag inside one item overwrites that field, except category, which
 * appends.
 */
package ro.lanlerex.bancuriok.data;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an RSS 2.0 feed over HTTP and gives its items as Jokes, in feed order.
 */
public class JokeParser {
	private final URL feedUrl;

	/**
	 * A feedUrl that is not a valid URL throws MalformedURLException here, before any network
	 * access.
	 */
	private JokeParser(String feedUrl) throws Exception {
		this.feedUrl = new URL(feedUrl);
	}

	/** XML_PULL, the only kind, parses with Android's XmlPullParser. */
	public static JokeParser createParser(LoadMode loadMode, String feedUrl) throws Exception {
		return new JokeParser(feedUrl);
	}

	public List<Joke> parse() throws Exception {
		List<Joke> jokes = new ArrayList<Joke>();
		InputStream in = feedUrl.openStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser take the encoding from the XML declaration.
			parser.setInput(in, null);
			Joke joke = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (name.equals("item")) {
					joke = new Joke();
					jokes.add(joke);
				} else if (joke == null) {
					continue; // the channel's own title, link and description
				} else if (name.equals("title")) {
					joke.setTitle(parser.nextText());
				} else if (name.equals("link")) {
					// Whitespace around the URL text is trimmed; a link that still does not parse
					// throws MalformedURLException and aborts the whole parse, so no jokes at all
					// are returned.
					joke.setLink(new URL(parser.nextText().trim()));
				} else if (name.equals("pubDate")) {
					joke.setDate(parser.nextText());
				} else if (name.equals("description")) {
					joke.setSummary(parser.nextText());
				} else if (name.equals("encoded")) { // content:encoded
					joke.setContent(parser.nextText());
				} else if (name.equals("category")) {
					joke.getCategories().add(parser.nextText());
				}
			}
		} finally {
			// Runs even when parsing throws; the exception still reaches the caller.
			in.close();
		}
		return jokes;
	}
}
