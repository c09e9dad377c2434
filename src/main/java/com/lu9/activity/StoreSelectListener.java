/*
 * Forwards a click on a store header's right layout to CartAdapter.onStoreChecked, the same call
 * that StoreCheckListener makes for the checkbox, so tapping the wider area toggles the store the
 * same way.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.post.StoreData;

class StoreSelectListener implements View.OnClickListener {
    final CartAdapter adapter;
    final StoreData store;
    final int position;
    final ProductViewHolder storeHolder;

    StoreSelectListener(CartAdapter adapter,
                        StoreData store,
                        int position,
                        ProductViewHolder storeHolder) {
        this.adapter = adapter;
        this.store = store;
        this.position = position;
        this.storeHolder = storeHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onStoreChecked(this.store, this.position, this.storeHolder);
    }
}
