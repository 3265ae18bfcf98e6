/*
 * Base for the Robolectric tests. Before each test it copies StartApp.DATA to a temp file and
 * starts a JokesSite over the copy, so a test may append jokes without touching the shared file;
 * after each test it stops the site. Its helpers open the list and wait for its load, press an
 * options-menu item, and unwrap the intent a chooser carries.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import jokes.example.JokesSite;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** What the tests share: the jokes site on a copy of its data file, and the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	Path data;
	JokesSite site;

	@Before
	public void startSite() throws Exception {
		data = Files.createTempFile("jokes", ".txt");
		Files.copy(StartApp.DATA, data, StandardCopyOption.REPLACE_EXISTING);
		site = new JokesSite(data);
	}

	@After
	public void stopSite() {
		site.stop();
	}

	static MessageList openList() throws InterruptedException {
		return StartApp.waitForLoad(Robolectric.buildActivity(MessageList.class).setup().get());
	}

	static void select(Activity activity, int itemId) {
		RoboMenu menu = new RoboMenu(activity);
		// The menu has to be filled through onCreatePanelMenu first, or findItem finds no item to
		// select.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
	}

	/** The intent that the chooser, started last, offers. */
	static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent under EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}
}
