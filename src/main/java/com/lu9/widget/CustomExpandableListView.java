/*
 * Only forwards its three constructors to AllExpandableListView, so the full-content measurement
 * and all other behaviour come from that class unchanged.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;

/** An expandable list that measures to its full content height, as AllExpandableListView. */
public class CustomExpandableListView extends AllExpandableListView {
	public CustomExpandableListView(Context context) {
		super(context);
	}
	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
