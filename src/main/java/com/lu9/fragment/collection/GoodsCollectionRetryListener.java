/*
 * Error page retry action: it calls loadData on the fragment held by GoodsCollectionHandler,
 * requesting the same page again.
 */
package com.lu9.fragment.collection;

import android.view.View;
import android.view.View.OnClickListener;

class GoodsCollectionRetryListener implements OnClickListener {

	final GoodsCollectionHandler handler;

	GoodsCollectionRetryListener(GoodsCollectionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.fragment.loadData();
	}
}
