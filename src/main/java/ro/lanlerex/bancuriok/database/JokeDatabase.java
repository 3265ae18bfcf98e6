/*
 * Keeps jokes in the SQLite file jokes.db, in a jokes table and a categories table with one row
 * per category name a joke carried. insertJoke writes a joke and its category rows in one
 * transaction. Every read goes through query, which turns rows into Jokes ordered by descending
 * _id, so the joke stored last comes first. Category lookups join the two tables by name, except
 * for the general feed's name, which returns everything.
 */
package ro.lanlerex.bancuriok.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ro.lanlerex.bancuriok.data.Joke;
import ro.lanlerex.bancuriok.feeds.JokeCategories;

/**
 * The stored jokes and the categories that their feed items named; lists come newest first.
 */
public class JokeDatabase extends SQLiteOpenHelper {
	/**
	 * AUTOINCREMENT ids only grow, so descending _id means most recently inserted first, whatever
	 * the date text says.
	 */
	private static final String ALL = "SELECT * FROM jokes ORDER BY _id DESC";
	/**
	 * A joke that carries the same category name twice has two category rows and so comes back
	 * twice from this join.
	 */
	private static final String BY_CATEGORY = "SELECT jokes.* FROM jokes JOIN categories ON joke_id = jokes._id"
			+ " WHERE name = ? ORDER BY jokes._id DESC";

	public JokeDatabase(Context context) {
		// Version 1 with an onUpgrade that does nothing, so raising the version would leave the
		// existing tables as they are.
		super(context, "jokes.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// link is UNIQUE, so inserting a joke whose link is already stored makes insertOrThrow
		// throw; countByLink lets a caller test for that beforehand.
		db.execSQL("CREATE TABLE jokes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE,"
				+ " date TEXT, summary TEXT, content TEXT, general INTEGER)");
		db.execSQL("CREATE TABLE categories (joke_id INTEGER REFERENCES jokes(_id), name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int countByLink(String link) {
		// Compares the exact link string, so given the UNIQUE column the result is 0 or 1.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "jokes", "link = ?", new String[] { link });
	}

	/** general is true for jokes from the general feed. */
	public void insertJoke(Joke joke, boolean general) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", joke.getTitle());
		// A joke without a link throws NullPointerException here, before anything is written.
		values.put("link", joke.getLink().toString());
		values.put("date", joke.getDate());
		values.put("summary", joke.getSummary());
		values.put("content", joke.getContent());
		// ContentValues keeps the boolean, which SQLite stores as 1 or 0 in the INTEGER column.
		values.put("general", general);
		// Without setTransactionSuccessful, endTransaction rolls back, so if any insert throws,
		// neither the joke nor any of its categories stays stored and the exception propagates.
		db.beginTransaction();
		try {
			long id = db.insertOrThrow("jokes", null, values);
			for (String category : joke.getCategories()) {
				ContentValues row = new ContentValues();
				// id is the new jokes row's _id from insertOrThrow, which ties each category row
				// to its joke.
				row.put("joke_id", id);
				row.put("name", category);
				db.insertOrThrow("categories", null, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public List<Joke> getAllJokes() {
		return query(ALL);
	}

	/** The general feed's name gives every stored joke, as getAllJokes does. */
	public List<Joke> getJokesByCategory(String name) {
		// categoryNames[0] is the general feed's name; comparing from the constant's side sends a
		// null name to the join instead of throwing.
		if (JokeCategories.categoryNames[0].equals(name)) {
			return getAllJokes();
		}
		return query(BY_CATEGORY, name);
	}

	private List<Joke> query(String sql, String... args) {
		List<Joke> jokes = new ArrayList<Joke>();
		// The args fill the ? placeholders in order; ALL passes none.
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				Joke joke = new Joke();
				joke.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
				joke.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
				// Only the jokes columns are read, so categories stay empty on every returned
				// Joke.
				joke.setLink(new URL(cursor.getString(cursor.getColumnIndexOrThrow("link"))));
				joke.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
				joke.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
				joke.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
				jokes.add(joke);
			}
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e); // only links that parsed as URLs are stored
		} finally {
			cursor.close();
		}
		return jokes;
	}
}
