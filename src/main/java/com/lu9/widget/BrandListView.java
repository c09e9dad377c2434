/*
 * Adds nothing to AllListView: the three constructors only forward, so measuring to full content
 * height comes entirely from that class.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A list that measures to its full content height, as AllListView. */
public class BrandListView extends AllListView {
	public BrandListView(Context context) {
		super(context);
	}
	public BrandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
