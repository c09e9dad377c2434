/*
 * Retry handler for the H5 error page that calls initViews on the H5 activity, reached through two
 * parent links.
 */
package com.lu9.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ShowErrorPageRunnable parent;

    RetryClickListener(ShowErrorPageRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.initViews();
    }
}
