/*
 * Checks the sliding category menu on MessageList. The Up button and the category item toggle it,
 * and Up's arrow shows only while it is closed. Picking a category closes it and reloads the list
 * with that category's jokes. Back closes an open menu before it closes the screen, and an open
 * menu survives recreation.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CategoryMenuTest extends AppCase {
	static boolean upShown(MessageList list) {
		// DISPLAY_HOME_AS_UP is one bit among the display options, so it is masked out.
		return (list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	static void back(MessageList list) {
		// Both a down and an up event are sent, as a real key press gives.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void upAndCategoryOpenAndCloseTheMenu() throws Exception {
		MessageList list = openList();
		assertTrue(upShown(list));
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.a().isOpen());
		assertFalse(upShown(list));
		select(list, R.id.category);
		assertFalse(list.a().isOpen());
		assertTrue(upShown(list));
		select(list, R.id.category);
		assertTrue(list.a().isOpen());
	}

	@Test
	public void aCategoryListsOnlyItsJokes() throws Exception {
		MessageList list = openList();
		select(list, R.id.category);
		// Looked up under frameLayoutBehind because the joke list uses the same android.R.id.list
		// id.
		ListView categories = list.findViewById(R.id.frameLayoutBehind).findViewById(android.R.id.list);
		assertEquals(59, categories.getAdapter().getCount());
		assertEquals("Bancuri cu Bula", categories.getAdapter().getItem(15));

		// Position 15 reaches onListItemClick and, through it, onCategorySelected(15).
		categories.performItemClick(null, 15, 15);
		assertEquals("Se incarca Bancuri cu Bula...", ShadowToast.getTextOfLatestToast());
		// The list is emptied at once, before the category's load ends.
		assertEquals(0, StartApp.jokeList(list).getAdapter().getCount());
		assertFalse(list.a().isOpen());
		// Only two of the five jokes carry this category; they come newest first, as in the full
		// list.
		List<String> rows = StartApp.rows(StartApp.waitForLoad(list));
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).startsWith("Bula si profesoara | "));
		assertTrue(rows.get(1).startsWith("Bula la ora de matematica | "));
	}

	@Test
	public void backClosesAnOpenMenuFirst() throws Exception {
		MessageList list = openList();
		select(list, R.id.category);
		back(list);
		assertFalse(list.a().isOpen());
		assertFalse(list.isFinishing());
		back(list);
		assertTrue(list.isFinishing());
	}

	@Test
	public void anOpenMenuStaysOpenWhenRecreated() throws Exception {
		ActivityController<MessageList> controller = Robolectric.buildActivity(MessageList.class).setup();
		StartApp.waitForLoad(controller.get());
		select(controller.get(), R.id.category);
		// recreate destroys the activity and builds a new one from its saved state, so the open
		// menu and the hidden Up arrow must be restored from that state.
		controller.recreate();
		MessageList list = StartApp.waitForLoad(controller.get());
		assertTrue(list.a().isOpen());
		assertFalse(upShown(list));
		assertTrue(list.findViewById(R.id.frameLayoutBehind).isShown());
	}
}
