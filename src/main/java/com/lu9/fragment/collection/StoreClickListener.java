/*
 * Opens the brand store detail screen when the container of a StoreListAdapter store row is
 * tapped.
 */
package com.lu9.fragment.collection;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.bean.StoreCollectionBean;

/**
 * Description: 店铺项点击监听器
 */
class StoreClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;

    final StoreCollectionBean.Data store;

    StoreClickListener(StoreListAdapter adapter, StoreCollectionBean.Data store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), BrandStoreDetailsActivity.class);
        // The store id is sent as the string extra storeId, built by String.valueOf.
        intent.putExtra("storeId", String.valueOf(store.id));
        adapter.fragment.startActivity(intent);
    }
}
