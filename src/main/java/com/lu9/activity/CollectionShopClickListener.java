package com.lu9.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.bean.StoreCollectionBean.Data.ShopList;

/**
 * Opens product details for one collected product.
 */
class CollectionShopClickListener implements OnClickListener{
	
	final CollectionShopAdapter adapter;
	final ShopList shop;
	
	CollectionShopClickListener(CollectionShopAdapter adapter, ShopList shop){
		this.adapter = adapter;
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		Intent int_goodsDetail = new Intent(adapter.activity,GoodsDetailsNewSkuActivity.class);
		// isQgProduct is always false here, and pid is sent as a String.
		int_goodsDetail.putExtra("isQgProduct", false);
		int_goodsDetail.putExtra("pid", String.valueOf(shop.pid));
		adapter.activity.startActivity(int_goodsDetail);
	}
}
