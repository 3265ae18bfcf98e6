// Stand-in for the sliding menu library (not served): told when the menu has opened.
package com.jeremyfeinstein.slidingmenu.lib;

public interface q {
	void a();
}
