/*
 * Row holder for CategoryNameAdapter; it keeps a category row's name TextView so recycled rows
 * skip the lookup.
 */
package com.lu9.activity;

import android.widget.TextView;

class CategoryViewHolder {
    TextView nameView;
    final SecondClassifyActivity activity;

    CategoryViewHolder(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }
}
