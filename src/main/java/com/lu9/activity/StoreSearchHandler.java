/*
 * Applies store search replies to StoreSearchActivity. A what 0 reply is parsed into
 * StoreDetailsBean and either appended to goods when loadingMore is set, or replaces goods, with
 * noDataText toggled by whether data is present. A new StoreSearchAdapter is then bound and any
 * pending pull-refresh is finished. A what 1 reply ends the refresh and calls showPage(4) on the
 * loading page.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.StoreDetailsBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

class StoreSearchHandler extends Handler{
	
	final StoreSearchActivity activity;
	
	StoreSearchHandler(StoreSearchActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://店铺商品列表请求成功
			String susResult = (String) msg.obj;
			if(activity.loadingMore){
				StoreDetailsBean storeData = GsonUtils.json2Obj(susResult, StoreDetailsBean.class);
				if(storeData.data.porList != null){
					activity.goods.addAll(storeData.data.porList);
				}
			}else{
				StoreDetailsBean storeData =GsonUtils.json2Obj(susResult, StoreDetailsBean.class);
				LogUtils.i("--bean:"+storeData);
				LogUtils.i("--bean.data:"+storeData.data);
				if(storeData.data != null){
					activity.noDataText.setVisibility(View.GONE);
					activity.goods = GsonUtils.json2Obj(susResult, StoreDetailsBean.class).data.porList;
					LogUtils.i("--mList.size:"+activity.goods.size());
				}else{
					activity.noDataText.setVisibility(View.VISIBLE);
				}
			}
			activity.adapter = new StoreSearchAdapter(activity);
			activity.gridView.setAdapter(activity.adapter);
			activity.gridView.setOnItemClickListener(activity);
			if(activity.refreshing == true || activity.loadingMore == true) {
				if(activity.loadingMore == true) {
					LogUtils.e("lastItemPosition>>>" + activity.lastVisiblePosition);
					// Example: with lastVisiblePosition 20 the grid returns to item 18 after the
					// append, near where the user was.
					activity.gridView.setSelection(activity.lastVisiblePosition-2);
				}				
				// This step runs only when a refresh or load-more was pending; both flags are then
				// cleared, so the next reply counts as a fresh load.
				activity.refreshGrid.onRefreshComplete();	
				activity.refreshing = false;
				activity.loadingMore = false;
			}
			activity.loadingPage3.setVisibility(View.GONE);
			break;
		case 1:
			activity.refreshGrid.onRefreshComplete();
			activity.loadingPage3.showPage(4);
			break;
		default:
			break;
		}
	}

}
