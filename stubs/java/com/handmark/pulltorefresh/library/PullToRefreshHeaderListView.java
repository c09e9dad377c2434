/* Stand-in for the pull-to-refresh library's customised build (not served): pull-to-refresh around a MyHeaderListView, on the library's PullToRefreshAdapterViewBase. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshHeaderListView extends PullToRefreshAdapterViewBase<MyHeaderListView> {

	public PullToRefreshHeaderListView(Context context) {
		super(context);
	}

	public PullToRefreshHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected MyHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
		MyHeaderListView listView = new MyHeaderListView(context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}
}
