package com.lu9.fragment.menu.brand;

import android.os.Handler;
import android.os.Message;

import com.lu9.activity.BrandDetailsActivity;
import com.lu9.utils.UIUtils;

/**
 * Handles goods results: 0 loaded, 1 failed.
 */
class GoodsHandler extends Handler {
	final GoodsFragment fragment;

	GoodsHandler(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BrandDetailsActivity act = (BrandDetailsActivity) fragment
				.getActivity();
		switch (msg.what) {
		case 0:
			fragment.onDataLoaded(msg);
			break;
		case 1:
			fragment.loadingPage.showPage(4);
			UIUtils.showToastSafe("获取新数据失败!");
			// Both flags are cleared, and a failed load-more gives its page back, so the next
			// pull asks for the page that failed or for page 1.
			act.setRefershComplete();
			act.isActRefresh = false;
			if (act.isActLoad) {
				fragment.pageNum--;
			}
			act.isActLoad = false;
			break;
		default:
			break;
		}
	}
}
