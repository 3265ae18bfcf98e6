/*
 * Reports the concrete activity's simple class name to Base.tracker on each start, so subclasses
 * are tracked under their own names.
 */
package ro.lanlerex.bancuriok;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseActivity extends SherlockFragmentActivity {
	@Override
	public void onStart() {
	 super.onStart();
	 
	 Base.tracker.a(this.getClass().getSimpleName());	
	}

	@Override
	public void onStop() {
	  super.onStop();
	}

}
