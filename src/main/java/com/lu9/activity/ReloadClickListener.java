/*
 * Retry click handler for the information list error page. Each tap calls initViews on the
 * handler's activity.
 */
package com.lu9.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final InfoListHandler handler;

    ReloadClickListener(InfoListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.initViews();
    }
}
