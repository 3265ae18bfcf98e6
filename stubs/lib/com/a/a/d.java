// Stand-in for an outside library that no registry serves; the code calls only d.a(Activity), and
// nothing in it shows what the library does there, so the stand-in does nothing.
package com.a.a;

import android.app.Activity;

public class d {
	public static void a(Activity activity) {
	}
}
