/*
 * Runs on the main thread to show the loading area as the error page, whose retry button reruns
 * the H5 activity's initViews.
 */
package com.lu9.activity;

class ShowErrorPageRunnable implements Runnable {
    final H5WebChromeClient parent;

    ShowErrorPageRunnable(H5WebChromeClient parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setLoadingVisible(true);
        parent.activity.loadingPage.showErroePage(new RetryClickListener(this));
    }
}
