package com.jeremyfeinstein.slidingmenu.lib.a;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Activity base that forwards lifecycle, key, content and saved-state calls to its helper, so
 * the SlidingMenu is set up alongside the normal content.
 */
public class c extends SherlockFragmentActivity {

	private a helper;

	/**
	 * Retrive the SlidingMenu associated with this activity.
	 */
	public SlidingMenu a() {
		return helper.a();
	}
	
	/**
	 * Set the behind view content from a layout resource. The resource will be
	 * inflated, adding all top-level views to the behind.
	 * 
	 * @param layoutResID Resource ID to be inflated.
	 */
	public void a(int layoutResID) {
		// Inflated with no parent, so the root's layout_ attributes are dropped and replaced by
		// MATCH_PARENT in setBehindContentView.
		setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}
	
	/**
	 * Use this method when using a layout in the behind view
	 */
	public void a(View view, ViewGroup.LayoutParams layoutParams) {
		helper.b(view, layoutParams);
	}
	
	public void a(boolean b) {
		helper.a(b);
	}
	
	/**
	 * Customize what happens if a view shouldn't be found in your activity
	 */
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Views missing from the activity's own content are looked up through the helper; null comes back
		// only if both lookups miss.
		if (v != null) return v;
		return helper.a(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper exists only from here on, so the other methods of this class need onCreate to have
		// run first.
		helper = new a(this);
		helper.a(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees the key first; when it returns true, super.onKeyUp is skipped.
		boolean b = helper.a(keyCode, event);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.b(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.c(outState);
	}

	/**
	 * Set the view behind the above content using a view object. Use this
	 * when you need to use a different layout for behind.
	 * 
	 * @param view The desired content to display.
	 */
	public void setBehindContentView(View view) {
		a(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the above view content from a layout resource. The resource will be
	 * inflated, adding all top-level views to the above.
	 * 
	 * @param id Resource ID to be inflated.
	 */
	@Override
	public void setContentView(int id) {
		// Inflated with no parent, so the root's layout_ attributes give way to the MATCH_PARENT
		// params below.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Set the above view content to the given View. The View is added to the 
	 * above as it's only descendent.
	 * 
	 * @param v The desired content to display.
	 */
	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// The content is attached to the activity first, then handed to the helper with the same params.
		super.setContentView(v, params);
		helper.a(v, params);
	}
}
