/*
 * Groups the views of one cart row together with the CartAdapter that owns it; the constructor
 * sets only owner, and the view fields stay null until assigned.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductViewHolder {
    final CartAdapter owner;
    View itemView;
    LinearLayout rightLayout;
    CheckBox checkBox;
    ProductViewHolder(CartAdapter owner) {
        this.owner = owner;
    }
    TextView titleView;
    TextView subtitleView;
    LinearLayout leftLayout;
}
