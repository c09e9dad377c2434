/*
 * Click on the recommended item at index in the pager adapter's list. If its id differs from the
 * activity's current id, the activity switches to it, clears both loaded flags and calls initData;
 * the same id only logs.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.utils.LogUtils;

class RecommendItemClickListener implements View.OnClickListener {
	final MyPagerAdapter adapter;
	final int index;
	RecommendItemClickListener(MyPagerAdapter adapter, int index) {
		this.index = index;
		this.adapter = adapter;
	}
	public void onClick(View view) {
		if(!adapter.activity.id.equals(adapter.recommends.get(index).id)){
			//修改id
			adapter.activity.id = adapter.recommends.get(index).id;
			LogUtils.e("刷新数据:id>"+adapter.recommends.get(index).id);
			// Both flags are reset before initData so content and comments count as not yet loaded
			// for the new id.
			adapter.activity.commentsLoaded = false;
			adapter.activity.contentLoaded = false;
			adapter.activity.initData();
		}else{
			LogUtils.e("往期就是当期,不做刷新");
		}
	}
}
