/*
 * Back button listener for the brand store screen; a click passes control to the activity's
 * scrollToFinishActivity.
 */
package com.lu9.activity;

import android.view.View;

// 返回键
class BrandStoreBackClick implements View.OnClickListener {
    final BrandStoreDetailsActivity activity;

    BrandStoreBackClick(BrandStoreDetailsActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.scrollToFinishActivity();

    }
}
