/*
 * Opens BrandStoreDetailsActivity for the tapped collected store, sending its id as the String
 * extra storeId. The store is fixed when the listener is built during row binding.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lu9.bean.StoreCollectionBean.Data;

class CollectionStoreClickListener implements OnClickListener{
	
	final CollectionStoreAdapter adapter;
	final Data data;

	CollectionStoreClickListener(CollectionStoreAdapter adapter, Data data){
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent int_brandStoreDetails = new Intent(adapter.activity,BrandStoreDetailsActivity.class);
		int_brandStoreDetails.putExtra("storeId", String.valueOf(data.id));
		adapter.activity.startActivity(int_brandStoreDetails);
	}
}
