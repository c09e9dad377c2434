package com.lu9.activity;

import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.pullableview.PullToRefreshLayout;

/**
 * 下拉刷新监听器
 */
class StoreRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final StoreDetailsActivity activity;

	StoreRefreshListener(StoreDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载下一页
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		LogUtils.e("lastItemPosition>>>>>" + activity.lastPosition);
		// 商品列表不满一页时不再加载更多
		if (activity.storeData.porList.size() == activity.pageNumber * activity.pageSize) {
			// lastPosition is saved so the handler can restore the scroll, and refreshing marks
			// the response as one to append.
			activity.lastPosition = activity.goodsGrid.getLastVisiblePosition();
			activity.refreshing = true;
			activity.pageNumber++;
			activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, activity.pageNumber, activity.pageSize, "",
					activity.sortColumn, activity.sortDirection));
		} else {
			activity.refreshLayout.loadmoreFinish(0);
			UIUtils.showToastSafe("没有更多商品!");
		}
	}
	/**
	 * 加载第一页
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// loadingMore here marks a first-page reload, so the handler replaces storeData and
		// scrolls to top. A load-more that failed left refreshing set; it is cleared.
		activity.refreshing = false;
		activity.loadingMore = true;
		activity.pageNumber = 1;
		activity.loadStoreDetails(new StoreDetailsParamsBean(activity.storeId, activity.pageNumber, activity.pageSize, "",
				activity.sortColumn, activity.sortDirection));
	}
}
