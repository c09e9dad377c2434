/*
 * Retries the brand load when the error page's retry button is tapped. It reaches BrandFragmentAA
 * through the BrandHandler that built the page.
 */
package com.lu9.fragment.menu;

import android.view.View;

class BrandRetryClickListener implements View.OnClickListener {
    private final BrandHandler handler;

    BrandRetryClickListener(BrandHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadBrands();
    }
}
