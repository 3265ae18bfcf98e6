/*
 * Registered through setOnOpenedListener; turns the action bar's home-as-up indicator off.
 */
package ro.lanlerex.bancuriok;

import com.jeremyfeinstein.slidingmenu.lib.q;

class MenuOpenedListener implements q {
    final MessageList owner;
	
	MenuOpenedListener(MessageList owner) {
    	this.owner = owner;
    }

	@Override
	public void a() {
		owner.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		
	}

}
