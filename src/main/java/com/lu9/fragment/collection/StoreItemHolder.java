/*
 * Caches a store row's name, container and goods grid views in the row's tag, so StoreListAdapter
 * can rebind recycled rows.
 */
package com.lu9.fragment.collection;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu9.widget.LargeGridView;

/**
 * Description: 店铺项视图持有类
 */
class StoreItemHolder {
    TextView nameView;
    LinearLayout container;
    LargeGridView grid;
    final StoreListAdapter adapter;

    StoreItemHolder(StoreListAdapter adapter) {
        this.adapter = adapter;
    }
}
