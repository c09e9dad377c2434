/*
 * Retry action for the error page: it reloads the current page by calling loadData on the fragment
 * that GoodsCollectionAAHandler holds.
 */
package com.lu9.fragment.collection;

import android.view.View;
import android.view.View.OnClickListener;

class GoodsCollectionAARetryListener implements OnClickListener {

	final GoodsCollectionAAHandler handler;

	GoodsCollectionAARetryListener(GoodsCollectionAAHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.loadData();
	}
}
