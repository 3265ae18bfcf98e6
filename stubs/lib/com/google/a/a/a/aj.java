// Stand-in for an analytics SDK that no registry serves: aj gives trackers (bf) that log their hits.
package com.google.a.a.a;

import android.content.Context;

public class aj {
	public static aj a(Context context) {
		return new aj();
	}

	/** The tracker for that tracking id. */
	public bf a(String trackingId) {
		return new bf(trackingId);
	}
}
