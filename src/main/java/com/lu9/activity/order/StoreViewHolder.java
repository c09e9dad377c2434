/*
 * Holds a store row's shop-name text so recycled rows skip the lookup.
 */
package com.lu9.activity.order;

import android.widget.TextView;

class StoreViewHolder {
    TextView shopNameView; // 店铺名称
}
