/*
 * Replaces only the height spec the parent passes in; width measurement is unchanged.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An expandable list that measures to its full content height, for use inside a scroll view. */
public class AllExpandableListView extends ExpandableListView {
	public AllExpandableListView(Context context) {
		super(context);
	}
	public AllExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AllExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST bound this large lets the list measure every visible group and child and
		// report their total height; the shift keeps the size inside the bits a MeasureSpec leaves
		// beside its mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
