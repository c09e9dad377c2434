/* Stand-in for the pull-to-refresh library's customised build (not served): a ListView that reports each scroll to a MyOnScrollListener. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyHeaderListView extends ListView {
	private MyOnScrollListener myOnScrollListener;

	public MyHeaderListView(Context context) {
		super(context);
	}

	public MyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyOnScrollListener(MyOnScrollListener listener) {
		myOnScrollListener = listener;
	}

	/** AbsListView calls this after every item scroll, next to its OnScrollListener. */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (myOnScrollListener != null) {
			myOnScrollListener.onScroll(getFirstVisiblePosition());
		}
	}
}
