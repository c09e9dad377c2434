/*
 * Reports the scroll view's edge state to the pull-to-refresh layout by comparing the current
 * scroll offset with the top and bottom limits.
 */
package com.lu9.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import com.lu9.widget.MyScrollView;

/**
 * 自己封装的可以与PullToRefreshLayout集成的ScrollView
 */
public class PullableScrollView extends MyScrollView implements Pullable {
    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
		return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // Bottom is reached once scrollY is at least the child height minus the view height, e.g.
        // 1500 − 600 = 900; a child must exist at index 0.
        if (getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight()) { // 滑到底部了
            return true;
        } else
            return false;
    }
}
