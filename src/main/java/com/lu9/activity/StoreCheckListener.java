/*
 * Forwards a click on a store's header checkbox to CartAdapter.onStoreChecked, with the store, its
 * group position and the header holder captured when the header was bound.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.post.StoreData;

class StoreCheckListener implements View.OnClickListener {
    final CartAdapter adapter;
    final StoreData store;
    final int position;
    final ProductViewHolder storeHolder;

    StoreCheckListener(CartAdapter adapter, StoreData store, int position, ProductViewHolder storeHolder) {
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
