/*
 * Click on a cart product row: forwards the product, its position, its store and the row's
 * ProductViewRef to the adapter's onProductChecked.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;

class StoreProductClickListener implements View.OnClickListener {
    final CartAdapter owner;
    final ProData product;
    final int position;
    final StoreData store;
    final ProductViewRef holder;

    /**
     * All values are captured when the listener is built, so a click reports those values, not
     * ones read at click time.
     */
    StoreProductClickListener(CartAdapter owner, ProData product, int position, StoreData store, ProductViewRef holder) {
        this.owner = owner;
        this.product = product;
        this.position = position;
        this.store = store;
        this.holder = holder;
    }
    public void onClick(View v) {
        owner.onProductChecked(product, position, store, holder);
    }
}
