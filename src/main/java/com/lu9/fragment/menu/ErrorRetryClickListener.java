/*
 * Reloads the home web fragment by calling initViews when the retry button on the error page shown
 * by ShowErrorPageTask is tapped.
 */
package com.lu9.fragment.menu;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    private final ShowErrorPageTask task;

    ErrorRetryClickListener(ShowErrorPageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.chromeClient.fragment.initViews();
    }
}
