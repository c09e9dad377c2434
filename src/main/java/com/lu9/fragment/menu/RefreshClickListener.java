/*
 * Calls loadBrands on the fragment reached through the BrandListHandler when the bound view is
 * tapped.
 */
package com.lu9.fragment.menu;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    private final BrandListHandler handler;

    RefreshClickListener(BrandListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadBrands();
    }
}
