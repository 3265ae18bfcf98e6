/*
 * Builds the analytics tracker when the application starts and keeps it static, so activities
 * reach it through Base.tracker.
 */
package ro.lanlerex.bancuriok;

import android.app.Application;

import com.google.a.a.a.aj;
import com.google.a.a.a.bf;

public class Base extends Application{
	public static bf tracker  = null;

	@Override
	public void onCreate(){
		super.onCreate();
		tracker = aj.a(this).a("UA-00000000-0"); 
	}
}
