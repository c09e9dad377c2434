/*
 * Opens the brand store detail screen when a followed store's row is clicked. It passes that
 * store's id as the "storeId" extra and launches from the adapter's activity.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.AttentionBean.Data;

class AttentionStoreClickListener implements View.OnClickListener {
	final AttentionAdapter adapter;
	final Data data;

	AttentionStoreClickListener(AttentionAdapter adapter, Data data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.activity,
				BrandStoreDetailsActivity.class);
		intent.putExtra("storeId", data.storeId);
		adapter.activity.startActivity(intent);

	}

}
