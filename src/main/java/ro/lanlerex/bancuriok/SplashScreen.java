/*
 * Shows R.layout.splash and starts a SplashTimerThread that is handed this activity; AppStartTest
 * expects the activity to finish and start the list no sooner than splashTime ms.
 */
package ro.lanlerex.bancuriok;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: shows the app's name for splashTime ms, then SplashTimerThread opens the list.
 */
public class SplashScreen extends Activity {
	boolean active = true;
	int splashTime = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashTimerThread(this).start();
	}
}
