/*
 * Caches one value row's views. ValueAdapter stores it as the row's tag so recycled rows skip the
 * lookups. It also keeps the owning fragment.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ValueViewHolder {
    ImageView checkIcon;
    TextView titleView;
    TextView letterView;
    View divider;
    private final MenuValueFragment fragment;

    ValueViewHolder(MenuValueFragment fragment) {
        this.fragment = fragment;
    }
}
