// Stand-in for the sliding menu library (not served): told when the menu has closed.
package com.jeremyfeinstein.slidingmenu.lib;

public interface o {
	void a();
}
