/*
 * Only forwards constructors to AllListView, so it measures to the height of all its rows just as
 * that class does.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A list that measures to its full content height, as AllListView. */
public class MyListView extends AllListView {
	public MyListView(Context context) {
		super(context);
	}
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
