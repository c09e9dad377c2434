/*
 * Opens GoodsDetailsNewSkuActivity for the product bound to a store-details grid cell, passing its
 * Pid as the pid extra and using the adapter's activity as the Context.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.bean.StoreDetailsBean.Data.PorList;

class StoreDetailsItemClickListener implements OnClickListener{
	
	final StoreDetailsAdapter adapter;
	final PorList item;
	
	StoreDetailsItemClickListener(StoreDetailsAdapter adapter, PorList item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent int_goodsDetail = new Intent(adapter.activity, GoodsDetailsNewSkuActivity.class);										
	    int_goodsDetail.putExtra("pid", item.Pid);
	    adapter.activity.startActivity(int_goodsDetail);
	}
}
