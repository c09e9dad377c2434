/*
 * Swipes are already blocked by NoToScrollViewPager; this class changes only measurement.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager for tabs inside a scroll view: it ignores swipes, like NoToScrollViewPager, and, unless given
 * an exact height, takes the height of its tallest page.
 */
public class CustomViewPager extends NoToScrollViewPager {
	public CustomViewPager(Context context) {
		super(context);
	}
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Each page is measured with an UNSPECIFIED height to get its natural size, and the
		// tallest is handed to ViewPager as an EXACTLY spec. Only pages that are currently child
		// views count, so pages ViewPager has not yet created don't affect the height.
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
