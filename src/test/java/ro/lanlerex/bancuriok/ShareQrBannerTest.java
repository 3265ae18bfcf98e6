/*
 * Checks the list screen's three ways out: the share item sends plain text through a chooser, the
 * QR item starts Qr, which shows an image, and the banner button opens a chooser for an email to
 * the developer.
 */
package ro.lanlerex.bancuriok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareQrBannerTest extends AppCase {
	@Test
	public void shareSendsTheAppsText() throws Exception {
		MessageList list = openList();
		select(list, R.id.share);
		Intent sent = chosen(list);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Descarca Bancuri OK pt Android"));
	}

	@Test
	public void qrShowsTheQrCode() throws Exception {
		MessageList list = openList();
		select(list, R.id.qr);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Qr.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so Qr is built from it here to check what
		// it shows.
		Qr qr = Robolectric.buildActivity(Qr.class, intent).setup().get();
		ImageView code = (ImageView) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(code.getDrawable());
	}

	@Test
	public void theBannerWritesToTheDeveloper() throws Exception {
		MessageList list = openList();
		// performClick returns true only if a click listener ran.
		assertTrue(list.findViewById(R.id.imageButtonBanner).performClick());
		Intent mail = chosen(list);
		assertArrayEquals(new String[] { "developer@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Dezvoltare aplicatii Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
