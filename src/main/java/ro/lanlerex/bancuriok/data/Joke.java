/*
 * A plain Serializable holder for one joke, filled either by JokeParser from a feed item or by
 * JokeDatabase from a row, and carried to detail pages inside a Bundle.
 */
package ro.lanlerex.bancuriok.data;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One joke: an item of a feed, or a row of JokeDatabase.
 */
public class Joke implements Serializable {
	/**
	 * Stays 0 for jokes from JokeParser; only JokeDatabase's query sets it, from the row's _id.
	 */
	private long id;
	private String title;
	private String date;
	private String summary;
	private String content;
	/**
	 * JokeDatabase stores this as its string form in a UNIQUE column and parses it back on
	 * reading.
	 */
	private URL link;
	/**
	 * Final but mutable: callers add to the returned list itself, as JokeParser does for each
	 * category tag; jokes read from JokeDatabase leave it empty.
	 */
	private final List<String> categories = new ArrayList<String>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/** The joke's text, as HTML. */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public URL getLink() {
		return link;
	}

	public void setLink(URL link) {
		this.link = link;
	}

	/** The category names that the feed item gives. */
	public List<String> getCategories() {
		return categories;
	}
}
