/*
 * Opens GoodsDetailsNewSkuActivity for the goods entry captured when its row was bound. The
 * activity is started from the adapter's fragment, with the item's pid and a false isQgProduct
 * flag as extras.
 */
package com.lu9.fragment.collection;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.GoodsCollectionBean;

class GoodsItemClickListener implements OnClickListener {

	final GoodsCollectionAdapter adapter;
	final GoodsCollectionBean.Data goodsData;

	GoodsItemClickListener(GoodsCollectionAdapter adapter, GoodsCollectionBean.Data goodsData) {
		this.adapter = adapter;
		this.goodsData = goodsData;
	}

	@Override
	public void onClick(View v) {

		// 商品详情界面
		Intent intent = new Intent(adapter.fragment.getActivity(), GoodsDetailsNewSkuActivity.class);

		
		// Marks the goods as not a rush-sale item for the detail screen.
		intent.putExtra("isQgProduct", false);// 非抢购商品
		
		// The pid is passed as a String through String.valueOf, so the detail screen reads it as a
		// string extra.
		intent.putExtra("pid", String.valueOf(goodsData.pid));

		adapter.fragment.startActivity(intent);

	}
}
