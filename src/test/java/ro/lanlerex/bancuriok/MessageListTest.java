/*
 * Tests for the joke list's loading. They cover the progress bar and loading toast while the first
 * load runs, the general feed newest first, and a refresh that stores only the joke the site
 * gained. They also cover the list's behaviour when the site cannot be reached, with or without
 * jokes already stored.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageListTest extends AppCase {
	@Test
	public void listsTheGeneralFeedNewestFirst() throws Exception {
		// create() alone, not setup(), so the load has started but nothing has waited for it and
		// the progress bar is still shown.
		MessageList list = Robolectric.buildActivity(MessageList.class).create().get();
		View progress = list.findViewById(R.id.progressBarLoading);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(list.getString(R.string.loading), ShadowToast.getTextOfLatestToast());

		List<String> rows = StartApp.rows(StartApp.waitForLoad(list));
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(5, rows.size());
		assertEquals("Bula si profesoara | Tue, 15 Dec 2026 09:30:00 +0200"
				+ " | Profesoara il intreaba pe Bula de ce a intarziat.", rows.get(0));
		assertTrue(rows.get(4).startsWith("Blonda si calculatorul | "));
	}

	@Test
	public void refreshStoresOnlyNewJokesAndWaitsForALoadThatRuns() throws Exception {
		MessageList list = Robolectric.buildActivity(MessageList.class).create().get();
		// A refresh pressed while the first load runs shows no toast of its own, so the count
		// stays at 1.
		select(list, R.id.refresh); // the first load still runs
		assertEquals(1, ShadowToast.shownToastCount());
		StartApp.waitForLoad(list);

		// Appends one joke line to this test's copy of the data, which the site then serves on the
		// next fetch.
		Files.write(data, "108|Wed, 16 Dec 2026 10:00:00 +0200|Bancuri cu Bula|Bula nou|Rezumat|<p>Text</p>\n"
				.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		select(list, R.id.refresh);
		assertEquals(2, ShadowToast.shownToastCount());
		List<String> rows = StartApp.rows(StartApp.waitForLoad(list));
		// Six, not ten: the five jokes already stored are not stored again, and the new one comes
		// first.
		assertEquals(6, rows.size());
		assertTrue(rows.get(0).startsWith("Bula nou | "));
		assertTrue(rows.get(1).startsWith("Bula si profesoara | "));
	}

	@Test
	public void unreachableSiteKeepsTheStoredJokes() throws Exception {
		MessageList list = openList();
		// With the site stopped the refresh fails, and the five rows stored by the first load
		// stay.
		site.stop();
		select(list, R.id.refresh);
		assertEquals(5, StartApp.rows(StartApp.waitForLoad(list)).size());
		assertEquals(list.getString(R.string.error_loading_new), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableSiteWithNothingStored() throws Exception {
		// Stopped before the list opens, so the first load fails with nothing stored.
		site.stop();
		MessageList list = openList();
		assertEquals(0, StartApp.rows(list).size());
		assertTrue(ShadowToast.showedToast(list.getString(R.string.error_loading)));
	}
}
