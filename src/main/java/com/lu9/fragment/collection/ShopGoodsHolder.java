/*
 * Keeps the image, price and container views of one grid cell, so ShopGoodsAdapter can rebind a
 * recycled cell without looking them up again.
 */
package com.lu9.fragment.collection;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Description: 店铺商品项视图持有类
 */
class ShopGoodsHolder {
    ImageView imageView;

    TextView priceView;

    RelativeLayout container;

    final ShopGoodsAdapter adapter;

    ShopGoodsHolder(ShopGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
