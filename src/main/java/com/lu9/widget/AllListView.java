/*
 * A ListView that always measures its height against a very large AT_MOST bound instead of the
 * parent's spec, so it reports the height of all its rows rather than scrolling them;
 * BrandListView and MyListView inherit this unchanged.
 */
package com.lu9.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AllListView extends ListView {
	//自定义listview测量控件并展开到尽头
	public AllListView(Context context) {
		super(context);
	}
	public AllListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AllListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//测量模式，测量到listview的最大值
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Same rule: the size is shifted right by 2 to keep clear of the mode bits, so the list
		// measures every row and reports its full height.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
