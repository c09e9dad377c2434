/*
 * Click handler for a product row in an order. It opens GoodsDetailsNewSkuActivity from the
 * adapter's activity and passes the product's proId as "pid".
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.OrderDetailData.Data;

class ProductClickListener implements View.OnClickListener {

	final OrderProductAdapter adapter;
	final Data.ProList product;

	ProductClickListener(final OrderProductAdapter adapter,
			final Data.ProList product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(adapter.activity,
				GoodsDetailsNewSkuActivity.class);
		// Passed as it is, unlike BannerClickListener, which converts its value to a string; the
		// extra's type follows proId's type.
		intent.putExtra("pid", product.proId);
		adapter.activity.startActivity(intent);
	}

}
