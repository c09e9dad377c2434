/*
 * Applies the store-collection reply to TestActivity. A what 0 message is parsed into
 * StoreCollectionBean; when loadingMore is set the new data is appended to collections, otherwise
 * it replaces them. A fresh CollectionStoreAdapter is then bound to brandList, with emptyText
 * shown only for an empty list. A what 1 message swaps the loading page to its error view with a
 * retry listener.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

import java.util.List;

class CollectionHandler extends Handler{
	
	final TestActivity activity;
	
	CollectionHandler(TestActivity activity){
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String susReuslt_collection = (String) msg.obj;
			StoreCollectionBean collectionBean = GsonUtils.json2Obj(susReuslt_collection, StoreCollectionBean.class);
			LogUtils.i("--bean:"+collectionBean);
			if(activity.loadingMore){
				List<StoreCollectionBean.Data> data = collectionBean.data;
				LogUtils.i("--data:"+data);
				if(data != null){
					activity.collections.addAll(data);
				}
			}else{
				activity.collections = collectionBean.data;
				LogUtils.i("--mDataList.size:"+activity.collections.size());
			}
			activity.adapter = new CollectionStoreAdapter(activity);
			if(activity.collections.size() != 0){
				activity.brandList.setAdapter(activity.adapter);
				activity.emptyText.setVisibility(View.GONE);
			}else{
				activity.brandList.setAdapter(activity.adapter);
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			if(activity.refreshing == true || activity.loadingMore == true) {
				if(activity.loadingMore == true) {
					// Example: with lastVisiblePosition 12 before the append, the list jumps to
					// row 10, keeping the user near where loading began.
					activity.brandList.setSelection(activity.lastVisiblePosition-2);
				}	
				// Both flags are cleared here, so the next reply counts as a fresh load unless a
				// caller sets them again.
				activity.refreshing = false;
				activity.loadingMore = false;
			}
			activity.loadingPage4.setVisibility(View.GONE);
			break;
		case 1:
			activity.loadingPage4.showErroePage(new CollectionRetryClickListener(this));
			break;
		default:
			break;
		}
	}

}
