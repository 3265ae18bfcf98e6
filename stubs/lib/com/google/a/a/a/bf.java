// Stand-in for an analytics SDK's tracker: each hit is written to the log, nothing is sent.
package com.google.a.a.a;

import android.util.Log;

public class bf {
	private final String trackingId;

	bf(String trackingId) {
		this.trackingId = trackingId;
	}

	/** A screen hit. */
	public void a(String screenName) {
		Log.i("Analytics", trackingId + " screen " + screenName);
	}

	/** An event hit. */
	public void a(String category, String action, String label, Long value) {
		Log.i("Analytics", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
