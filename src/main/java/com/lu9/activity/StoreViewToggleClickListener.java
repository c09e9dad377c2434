/*
 * Sort toggle for the store page. It removes the sticky view, scrolls to the top and hides the
 * sticky header, then reloads page 1 sorted by column 2. While hasMore is true it requests
 * direction 1 and clears hasMore; otherwise it requests direction 0 and sets hasMore, with
 * matching arrow drawables.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.StoreDetailsParamsBean;

/**
 * 切换排序方向并重新加载第一页
 */
class StoreViewToggleClickListener implements View.OnClickListener {
	final StoreDetailsActivity activity;

	StoreViewToggleClickListener(StoreDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topContainer.removeView(activity.stickyView);
		activity.scrollView.smoothScrollTo(0, 0);
		activity.hideSticky();
		if (activity.hasMore) {
			activity.sortIcon.setImageDrawable(activity.getResources().getDrawable(2130837780));
			activity.hasMore = false;
			// Neither load flag is set here, so the handler replaces storeData with this first
			// page.
			activity.loadingPage.setVisibility(View.VISIBLE);
			activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, 1, activity.pageSize, "", 2, 1));
		} else {
			activity.sortIcon.setImageDrawable(activity.getResources().getDrawable(2130837779));
			activity.hasMore = true;
			activity.loadingPage.setVisibility(View.VISIBLE);
			activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, 1, activity.pageSize, "", 2, 0));
		}
	}
}
