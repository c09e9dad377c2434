/*
 * Holds a StoreWithGoodsAdapter and one ShopList entry. A click hands that entry to the adapter's
 * openGoodsDetail, so the listener itself only carries the item and never navigates directly.
 */
package com.lu9.fragment.collection;

import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.bean.StoreCollectionBean;

class ShopItemClickListenerB implements OnClickListener {

	final StoreWithGoodsAdapter outerAdapter;
	final StoreCollectionBean.Data.ShopList shopItem;

	ShopItemClickListenerB(StoreWithGoodsAdapter outerAdapter,StoreCollectionBean.Data.ShopList shopItem) {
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
