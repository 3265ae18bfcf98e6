// Stand-in for the sliding menu library's activity helper (the library is not served), written
// from lib.a.c, its caller: it keeps the menu and the content, and puts a SlidingMenu with both
// where the content was.
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class a {
	private static final String OPEN = "SlidingMenu.open";
	private final Activity activity;
	private SlidingMenu menu;
	private View above;
	private View behind;
	private ViewGroup.LayoutParams behindParams;
	private boolean slidingActionBar = true;

	public a(Activity activity) {
		this.activity = activity;
	}

	public void a(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
	}

	public SlidingMenu a() {
		return menu;
	}

	/** The content. */
	public void a(View view, ViewGroup.LayoutParams params) {
		above = view;
	}

	/** The menu's view. */
	public void b(View view, ViewGroup.LayoutParams params) {
		behind = view;
		behindParams = params;
	}

	/** Whether the action bar slides with the content. */
	public void a(boolean slidingActionBar) {
		this.slidingActionBar = slidingActionBar;
	}

	/**
	 * The library's helper throws IllegalStateException when the content or menu view is unset;
	 * this stub never checks.
	 */
	public void b(Bundle savedInstanceState) {
		View content = slidingActionBar ? ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0) : above;
		ViewGroup parent = (ViewGroup) content.getParent();
		ViewGroup.LayoutParams params = content.getLayoutParams();
		parent.removeView(content);
		menu.addView(behind, behindParams);
		menu.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parent.addView(menu, params);
		if (savedInstanceState != null && savedInstanceState.getBoolean(OPEN)) {
			menu.a();
		}
	}

	public void c(Bundle outState) {
		outState.putBoolean(OPEN, menu.isOpen());
	}

	/** Finds a view in the menu. */
	public View a(int id) {
		return behind == null ? null : behind.findViewById(id);
	}

	/** Back with the menu open closes it. */
	public boolean a(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.isOpen()) {
			menu.b();
			return true;
		}
		return false;
	}
}
