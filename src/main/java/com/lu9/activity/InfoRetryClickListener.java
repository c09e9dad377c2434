/*
 * Click handler that calls initData on the information detail activity again on every tap.
 */
package com.lu9.activity;

import android.view.View;

class InfoRetryClickListener implements View.OnClickListener {
    final InformationDetailsActivity activity;

    InfoRetryClickListener(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
