/*
 * Receives the goods collection result for L_GoodsCollectionFragment on the handler's thread and
 * updates the fragment's shared fields. On what 0 it parses the JSON and either appends to
 * goodsList (pull-up) or replaces it, installs a new GoodsCollectionAdapter and toggles the empty
 * view. It then finishes the refresh and resets isPullDown and isPullUp. On what 1 it stops the
 * refresh and shows the error page, whose retry calls loadData.
 */
package com.lu9.fragment.collection;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.GoodsCollectionBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
class GoodsCollectionHandler extends Handler{
	final L_GoodsCollectionFragment fragment;

	GoodsCollectionHandler(L_GoodsCollectionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String result = (String) msg.obj;
			GoodsCollectionBean bean = GsonUtils.json2Obj(result, GoodsCollectionBean.class);
			LogUtils.i("--bean:"+bean);
			
			if(fragment.isPullUp){
				// 上拉刷新处理
				List data = bean.data;
				LogUtils.i("--data:"+data);
				// A page with no data field leaves the existing rows unchanged. Otherwise the new
				// items are added after the earlier pages.
				if(data != null){ 
					fragment.goodsList.addAll(data);
				}
			}else{
				// 下拉刷新处理
				fragment.goodsList = bean.data;
				// A missing data field on a full reload becomes an empty list, which makes the
				// empty view visible below.
				if (fragment.goodsList == null) {
					fragment.goodsList = new ArrayList();
				}
				LogUtils.i("--mList.size:"+fragment.goodsList.size());
			}
			
			fragment.adapter = new GoodsCollectionAdapter(fragment);
			
			if (fragment.goodsList.size() != 0){
				fragment.listView.setAdapter(fragment.adapter);
				fragment.emptyView.setVisibility(View.GONE);
			}else{
				fragment.listView.setAdapter(fragment.adapter);
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			
			// 是否下拉刷新，是否上拉刷新
			if(fragment.isPullDown || fragment.isPullUp){
				
				// 是否上拉刷新（控制列表滚动从第一个刷新开始）
				if(fragment.isPullUp){
					// Scrolls to two rows above the last row that was visible before the pull. For
					// example, a last visible position of 39 selects row 37, so the user does not
					// land at the top after the adapter is reset.
					fragment.listView.setSelection(fragment.lastItemPosition - 2);
					fragment.pullListView.onRefreshComplete();
				}
				
				fragment.pullListView.onRefreshComplete();
				fragment.isPullDown = false;
				fragment.isPullUp = false;
			}

			fragment.loadingPage.setVisibility(View.GONE);
			break;
		case 1:
			fragment.pullListView.onRefreshComplete();
			// The retry listener holds this handler and reaches the fragment through it to load
			// again.
			fragment.loadingPage.showErroePage(new GoodsCollectionRetryListener(this));

			break;
		}
	}
}
