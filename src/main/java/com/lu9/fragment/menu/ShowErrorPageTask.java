/*
 * Shows NewHomeH5Fragment's error page on the main thread. The loading page is made visible first
 * and then switched to its error page, whose retry reruns initViews.
 */
package com.lu9.fragment.menu;

import android.view.View;

class ShowErrorPageTask implements Runnable {
    final HomeH5ChromeClient chromeClient;

    ShowErrorPageTask(HomeH5ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
        chromeClient.fragment.loadingPage.setVisibility(View.VISIBLE);
        chromeClient.fragment.loadingPage.showErroePage(new ErrorRetryClickListener(this));
    }
}
