/*
 * Rebuilds NewHomeFragmentVertical by calling initViews when the retry button on the error page,
 * set up by VerticalHomeHandler after a failed load, is tapped.
 */
package com.lu9.fragment.menu;

import android.view.View;

class VerticalRetryClickListener implements View.OnClickListener {
    private final VerticalHomeHandler handler;

    VerticalRetryClickListener(VerticalHomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.initViews();
    }
}
