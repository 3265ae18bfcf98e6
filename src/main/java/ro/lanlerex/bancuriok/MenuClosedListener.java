/*
 * Registered through setOnClosedListener; turns the action bar's home-as-up indicator back on.
 */
package ro.lanlerex.bancuriok;

import com.jeremyfeinstein.slidingmenu.lib.o;

class MenuClosedListener implements o {
    final MessageList owner;
	
	MenuClosedListener(MessageList owner) {
    	this.owner = owner;
    }

	@Override
	public void a() {
		owner.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

}
