/*
 * Retries a failed goods load by calling requestGoods again. It passes the fragment's current
 * store id, page number, page size, sort column and sort direction, so the same page is requested
 * again.
 */
package com.lu9.fragment;

import android.view.View;

import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.LogUtils;

/** 错误重试 */
class RetryClickListener implements View.OnClickListener{
	final StoreAllHandler outer;

	RetryClickListener(StoreAllHandler storeAllHandler){
		outer=storeAllHandler;
	}
	
	@Override
	public void onClick(View v) {
		outer.fragment
				.requestGoods(new StoreDetailsParamsBean(
						outer.fragment.activity.storeId, outer.fragment.pageNumber,
						outer.fragment.pageSize, "", outer.fragment.sortColumn,
						outer.fragment.sortDirection));
		LogUtils.e("点击了错误重试!");
	}	
}
