/*
 * Routes network results to StoreAllFragment on the handler's thread. A what of 0 renders the
 * goods response, and 1 ends the pull animation and shows the error page; other codes are ignored.
 */
package com.lu9.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.LogUtils;

class StoreAllHandler extends Handler {

	final StoreAllFragment fragment;

	StoreAllHandler(StoreAllFragment storeAllFragment) {
		fragment = storeAllFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载商品列表成功
			fragment.handleGoodsMessage(msg);
			LogUtils.e("--加载商品列表成功");
			break;
		case 1: // 加载商品列表失败
			LogUtils.e("--加载商品列表失败");
			fragment.pullRefresh.onRefreshComplete();
			fragment.loadingPage.showErroePage(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.loadingPage.showLoadingPage();
					// The retry resends the page, size and sort that the last requestGoods call
					// stored.
					fragment.requestGoods(new StoreDetailsParamsBean(fragment.activity.storeId, fragment.pageNumber, fragment.pageSize, "", fragment.sortColumn, fragment.sortDirection));
				}
			});
			break;
		}
	}

}
