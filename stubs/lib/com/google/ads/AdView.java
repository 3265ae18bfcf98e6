// Stand-in for an ad SDK's banner view (the SDK is not served, and an ad service is not rebuilt):
// it shows no ad, and counts and logs the ad requests that it is given.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private int requests;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad. */
	public void a(d request) {
		Log.i("AdView", "ad request " + ++requests);
	}
}
