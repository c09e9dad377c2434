/*
 * Forwards a tap on a home category row to HomeFragment.expandItem. It passes the tapped view and
 * the row position fixed when the row was built.
 */
package com.lu9.fragment.menu;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    private final HomeCategoryAdapter adapter;
    private final int position;

    CategoryClickListener(HomeCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.expandItem(v, position);
    }
}
