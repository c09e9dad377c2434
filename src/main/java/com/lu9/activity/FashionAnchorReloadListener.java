/*
 * Retry click for the anchor page; calls initData to repeat the whole data load.
 */
package com.lu9.activity;

import android.view.View;

class FashionAnchorReloadListener implements View.OnClickListener {
	final FashionAnchorActivity activity;

	FashionAnchorReloadListener(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.initData();
	}
}
