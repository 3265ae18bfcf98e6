/*
 * An activity whose whole job is to set R.layout.qr as content after BaseActivity's own setup.
 */
package ro.lanlerex.bancuriok;

import android.os.Bundle;

/**
 * Shows the app's QR code.
 */
public class Qr extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr);
	}
}
