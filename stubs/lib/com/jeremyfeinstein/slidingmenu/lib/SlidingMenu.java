// Stand-in for the sliding menu library (not served), written from its callers here: a view that
// holds the menu (behind, its first child) under the content (above, its second child) and slides
// the content aside to show the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private boolean open;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private q openedListener;
	private o closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** How much of the content stays in view while the menu is open. */
	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		slide();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
	}

	public void setOnOpenedListener(q listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(o listener) {
		closedListener = listener;
	}

	public boolean isOpen() {
		return open;
	}

	/** Opens the menu, or closes it when it is open. */
	public void a() {
		open = !open;
		slide();
		if (open) {
			openedListener.a();
		} else {
			closedListener.a();
		}
	}

	/** Closes the menu, showing the content. */
	public void b() {
		if (open) {
			a();
		}
	}

	/**
	 * The content jumps to its place at once and the menu simply appears, whereas the library's
	 * menu slides into place in an animation.
	 */
	private void slide() {
		if (getChildCount() == 2) {
			getChildAt(0).setVisibility(open ? VISIBLE : INVISIBLE);
			getChildAt(1).setTranslationX(open ? Math.max(0, getWidth() - behindOffset) : 0);
			invalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		slide();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (open && shadow != null) {
			int edge = (int) getChildAt(1).getX();
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}
}
