/*
 * Opens BrandStoreDetailsActivity for the clicked store, passing the store's shopId under the
 * "storeId" extra, and starts it through the adapter's activity with FLAG_ACTIVITY_NEW_TASK set.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.post.StoreData;

class StoreDetailsClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final StoreData store;

    StoreDetailsClickListener(CartAdapter adapter, StoreData store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.cartActivity, BrandStoreDetailsActivity.class);
        intent.putExtra("storeId", this.store.shopId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.cartActivity.startActivity(intent);
    }
}
