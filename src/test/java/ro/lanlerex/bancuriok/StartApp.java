/*
 * Helpers the tests share, plus one runnable test method. start builds the splash screen against a
 * JokesSite over the data file, waits until the splash starts the list, opens the list from that
 * intent, waits for its load and prints its rows. waitOut and waitForLoad poll a bounded number of
 * times and return even when time runs out, so the caller's assertions report the failure.
 */
package ro.lanlerex.bancuriok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jokes.example.JokesSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a launcher does, against the jokes-site stand-in, and prints
 * the rows that the list shows: mvn -q test -Dtest=StartApp. Not named like a test, so that the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * A relative path, so tests must run from the project root; AppCase copies the file for each
	 * test.
	 */
	static final Path DATA = Paths.get("stubs/site/jokes.txt");

	@Test
	public void start() throws Exception {
		JokesSite site = new JokesSite(DATA);
		try {
			for (String row : rows(openList(waitOut(Robolectric.buildActivity(SplashScreen.class).setup().get())))) {
				System.out.println(row);
			}
		} finally {
			site.stop();
		}
	}

	/** Waits until the splash screen has finished and started the list. */
	static SplashScreen waitOut(SplashScreen splash) throws InterruptedException {
		// At most 100 tries of 100 ms, about 10 s; peek leaves the intent in place for openList to
		// take.
		for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		return splash;
	}

	/** Follows the intent that the activity started into the activity it resolves to. */
	static MessageList openList(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Resolving through the package manager makes sure the intent reaches an activity declared
		// in the manifest, as a launcher's would.
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		// The cast throws ClassCastException if the intent resolves to any activity other than
		// MessageList.
		return waitForLoad((MessageList) Robolectric.buildActivity(type, intent).setup().get());
	}

	/** Waits until the list's load has ended and its result is shown. */
	static MessageList waitForLoad(MessageList list) throws InterruptedException {
		View progress = list.findViewById(R.id.progressBarLoading);
		// Up to 200 rounds of 50 ms, about 10 s; idling the main looper runs what the load posts
		// back to the UI thread, such as hiding the progress bar.
		for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	/** The joke list (the menu behind holds a list of its own). */
	static ListView jokeList(MessageList list) {
		// Searching from the progress bar's parent skips the category menu's list, which has the
		// same android.R.id.list id.
		return ((View) list.findViewById(R.id.progressBarLoading).getParent()).findViewById(android.R.id.list);
	}

	/** Each row as "title | date | summary". */
	static List<String> rows(MessageList list) {
		ListView view = jokeList(list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// getView with no recycled view inflates every row fresh, so rows beyond the screen
			// are read too.
			View row = view.getAdapter().getView(i, null, view);
			rows.add(text(row, R.id.TextView01) + " | " + text(row, R.id.TextView03) + " | " + text(row, R.id.TextView02));
		}
		return rows;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
