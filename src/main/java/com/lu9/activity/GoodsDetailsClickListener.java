/*
 * Click handler that calls initViews on the product detail activity again on every tap.
 */
package com.lu9.activity;

import android.view.View;

class GoodsDetailsClickListener implements View.OnClickListener {
    final GoodsDetailsNewSkuActivity activity;

    GoodsDetailsClickListener(GoodsDetailsNewSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initViews();
    }
}
