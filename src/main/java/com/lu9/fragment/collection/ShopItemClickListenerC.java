/*
 * Click listener for one ShopList entry. It keeps the adapter and the entry from construction, and
 * on click delegates to StoreWithGoodsAdapter.openGoodsDetail with that same entry.
 */
package com.lu9.fragment.collection;

import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.bean.StoreCollectionBean;

/**
 * 商铺点击监听
 * 
 */
class ShopItemClickListenerC implements OnClickListener {
	final StoreWithGoodsAdapter outerAdapter;
	final StoreCollectionBean.Data.ShopList shopItem;

	ShopItemClickListenerC(StoreWithGoodsAdapter outerAdapter,StoreCollectionBean.Data.ShopList shopItem) {
		super();
		this.outerAdapter = outerAdapter;
		this.shopItem = shopItem;
	}

	@Override
	public void onClick(View v) {
		// 调用店铺点击跳转
		outerAdapter.openGoodsDetail(this.shopItem);
	}
	
}
