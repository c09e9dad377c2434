/*
 * Click handler made by AttentionHandler that calls initViews on that handler's activity on every
 * tap.
 */
package com.lu9.activity;

import android.view.View;

class NestedActivityClickListener implements View.OnClickListener {
    final AttentionHandler handler;

    NestedActivityClickListener(AttentionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.initViews();
    }
}
