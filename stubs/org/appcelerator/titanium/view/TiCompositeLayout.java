// Stand-in for Titanium's TiCompositeLayout: a ViewGroup that keeps its arrangement.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.ViewGroup;

public class TiCompositeLayout extends ViewGroup {
	public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

	public static class LayoutParams {
		public boolean autoFillsHeight, autoFillsWidth;
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
		super(context);
		this.arrangement = arrangement;
	}

	public LayoutArrangement getArrangement() {
		return arrangement;
	}

	/**
	 * Places no children here, unlike Titanium, which arranges them.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {}
}
