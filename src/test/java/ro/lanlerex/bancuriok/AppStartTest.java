/*
 * Two start-up checks: the splash screen's text, that it finishes only after at least splashTime
 * ms, and the five-row list it opens; and StartApp.start's printed output, one line per row of the
 * general feed.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppCase {
	@Test
	public void splashShowsThenOpensTheList() throws Exception {
		long start = System.currentTimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TextView name = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Bancuri OK", name.getText().toString());
		assertFalse(splash.isFinishing());
		StartApp.waitOut(splash);
		assertTrue(splash.isFinishing());
		// Timed from before the splash was built, so this passes only if the timer waits out the
		// full splashTime.
		assertTrue(System.currentTimeMillis() - start >= splash.splashTime);
		MessageList list = StartApp.openList(splash);
		assertFalse(list.isFinishing());
		assertEquals(5, StartApp.rows(list).size());
	}

	@Test
	public void startCommandPrintsTheGeneralFeed() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before it is read; the finally restores
		// System.out even if start throws.
		System.setOut(new PrintStream(printed, true));
		try {
			new StartApp().start();
		} finally {
			System.setOut(out);
		}
		// One printed line per list row, in the list's newest-first order, so rows[0] is the
		// newest joke.
		String[] rows = printed.toString().split("\n");
		assertEquals(5, rows.length);
		assertEquals("Bula si profesoara | Tue, 15 Dec 2026 09:30:00 +0200"
				+ " | Profesoara il intreaba pe Bula de ce a intarziat.", rows[0]);
		assertTrue(rows[4].startsWith("Blonda si calculatorul | "));
	}
}
