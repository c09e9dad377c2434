/*
 * Opens the goods detail screen for one goods cell in a store's grid, sending the pid as a string.
 */
package com.lu9.fragment.collection;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.StoreCollectionBean;

class ShopGoodsClickListener implements View.OnClickListener {
    final ShopGoodsAdapter adapter;

    final StoreCollectionBean.Data.ShopList shop;

    ShopGoodsClickListener(ShopGoodsAdapter adapter, StoreCollectionBean.Data.ShopList shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), GoodsDetailsNewSkuActivity.class);
        // Unlike CollectionGoodsClickListener, this listener sets no isQgProduct extra.
        intent.putExtra("pid", String.valueOf(shop.pid));
        adapter.fragment.startActivity(intent);
    }
}
