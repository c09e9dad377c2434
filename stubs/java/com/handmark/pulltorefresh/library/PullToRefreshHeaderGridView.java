/* Stand-in for the pull-to-refresh library's customised build (not served): pull-to-refresh around a HeaderGridView, on the library's PullToRefreshAdapterViewBase. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

	public PullToRefreshHeaderGridView(Context context) {
		super(context);
	}

	public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
		HeaderGridView gridView = new HeaderGridView(context, attrs);
		gridView.setId(R.id.gridview);
		return gridView;
	}
}
