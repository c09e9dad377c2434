/*
 * Opens GoodsDetailsNewSkuActivity for the goods item captured at bind time. It passes that item's
 * pId as a String extra named "pid" and starts the activity through the adapter's context.
 */
package com.lu9.fragment;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.BrandStoreGoodsBean.Data;
import com.lu9.utils.LogUtils;

/** 当前项的点击事件 */
class GoodsClickListener implements View.OnClickListener{
	final GoodsAdapter adapter;
	final Data bean;

	GoodsClickListener(GoodsAdapter goodsAdapter, Data bean){
		this.adapter = goodsAdapter;
		this.bean= bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GoodsDetailsNewSkuActivity.class);
		intent.putExtra("pid", String.valueOf(bean.pId));
		LogUtils.i("--bean.pId:"+bean.pId);
		adapter.context.startActivity(intent);
	}
}
