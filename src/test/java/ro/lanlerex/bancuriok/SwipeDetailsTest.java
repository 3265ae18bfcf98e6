/*
 * Tests the joke detail screen that a tap on a list row opens: which joke it shows, swiping
 * between jokes, sharing the joke in view, closing with Up, and the timing of the ad banner's
 * requests. tap records every screen it opens so pauseOpened can pause them after each test. page
 * reaches the visible page's fragment view through the pager's adapter.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

public class SwipeDetailsTest extends AppCase {
	private final List<ActivityController<SwipeDetails>> opened = new ArrayList<ActivityController<SwipeDetails>>();

	/** Taps row i of the list and opens the screen that the tap asks for. */
	ActivityController<SwipeDetails> tap(MessageList list, int row) {
		StartApp.jokeList(list).performItemClick(null, row, row);
		// The tap only records an intent; the screen is built from it on the next line.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SwipeDetails.class.getName(), intent.getComponent().getClassName());
		opened.add(Robolectric.buildActivity(SwipeDetails.class, intent).setup());
		return opened.get(opened.size() - 1);
	}

	/** Stops the ad timers, so that no test sees another's ad requests. */
	@After
	public void pauseOpened() {
		for (ActivityController<SwipeDetails> controller : opened) {
			controller.pause();
		}
	}

	static ViewPager pager(SwipeDetails details) {
		return (ViewPager) details.findViewById(R.id.viewPagerDetails);
	}

	/** The page in view. */
	static View page(SwipeDetails details) {
		ViewPager pager = pager(details);
		// For a FragmentStatePagerAdapter, instantiateItem hands back the fragment already made
		// for that position, so this gives the page on screen, not a new one.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	@Test
	public void aTapOpensThatJoke() throws Exception {
		MessageList list = openList();
		View page = page(tap(list, 2).get());
		assertEquals("Bula la ora de matematica", StartApp.text(page, R.id.TextViewTitle));
		assertEquals("Mon, 14 Dec 2026 08:45:00 +0200", StartApp.text(page, R.id.TextViewDate));
		CharSequence content = ((TextView) page.findViewById(R.id.TextViewDescription)).getText();
		assertTrue(content.toString().contains("5, ca nu vi le dau!"));
		// A single StyleSpan shows that the HTML content was rendered as styled text rather than
		// shown as markup.
		assertEquals(1, ((Spanned) content).getSpans(0, content.length(), StyleSpan.class).length);

		list.onCategorySelected(14); // Bancuri cu Blonde
		StartApp.waitForLoad(list);
		// After the category reload, positions count within that category's list, so row 1 opens
		// that category's second-newest joke.
		assertEquals("Blonda si calculatorul", StartApp.text(page(tap(list, 1).get()), R.id.TextViewTitle));
	}

	/** Swipes to that page, and gives the page that the indicator then underlines. */
	static int swipe(SwipeDetails details, int page) {
		pager(details).setCurrentItem(page);
		// The pager scrolls to the page in an animation; idling the looper for a second lets it
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager(details).computeScroll(); // as the next frame's draw does
		View indicator = details.findViewById(R.id.indicator);
		Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(drawn));
		int x = 0;
		// The first white pixel on the indicator's top row is taken as the start of the underline;
		// if no pixel on that row is white, getPixel throws once x reaches the width.
		while (drawn.getPixel(x, 0) != Color.WHITE) {
			x++;
		}
		// Scales the pixel to a page index, multiplying before dividing to keep integer precision:
		// with 5 pages on a 500 px indicator, x = 300 gives 300 * 5 / 500 = 3.
		return x * pager(details).getAdapter().getCount() / indicator.getWidth();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void swipingShowsTheNextAndThePreviousJoke() throws Exception {
		SwipeDetails details = tap(openList(), 2).get();
		// From joke 2 the test swipes forward to 3 and back to 1; titles follow the list's
		// newest-first order.
		assertEquals(3, swipe(details, 3));
		assertEquals("La doctor", StartApp.text(page(details), R.id.TextViewTitle));
		assertEquals(1, swipe(details, 1));
		assertEquals("Blonda la benzinarie", StartApp.text(page(details), R.id.TextViewTitle));
	}

	@Test
	public void shareSendsTheJokeInView() throws Exception {
		SwipeDetails details = tap(openList(), 3).get();
		select(details, R.id.share);
		Intent sent = chosen(details);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("La doctor", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("- Domnule doctor, ma doare cand apas aici.\n\n- Pai nu mai apasa!"));
		assertTrue(text, text.endsWith("http://jokes.example/banc-104/"));
	}

	@Test
	public void upClosesTheScreen() throws Exception {
		SwipeDetails details = tap(openList(), 0).get();
		shadowOf(details).clickMenuItem(android.R.id.home);
		assertTrue(details.isFinishing());
	}

	@Test
	public void theBannerAsksForAnAdEvery30SecondsWhileInView() throws Exception {
		ActivityController<SwipeDetails> controller = tap(openList(), 0);
		// Showing the screen sends the first ad request at once.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		// Polls up to 350 times 100 ms, 35 s, for the second request, which is expected about 30 s
		// after the first.
		for (int i = 0; i < 350 && ShadowLog.getLogsForTag("AdView").size() < 2; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
		controller.pause();
		// Waits past one more 30 s period; still two requests shows the timer stops once the
		// screen is paused.
		Thread.sleep(31000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
	}
}
