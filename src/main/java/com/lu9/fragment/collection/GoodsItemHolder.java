/*
 * Holds one goods row's image, title and price views so they can be reused.
 */
package com.lu9.fragment.collection;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description: 收藏商品视图持有类
 */
class GoodsItemHolder {
    ImageView imageView;

    TextView titleView, priceView;
}
