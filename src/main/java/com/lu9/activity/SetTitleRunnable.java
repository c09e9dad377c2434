/*
 * Runs on the main thread to put the page title reported by the chrome client into the title view.
 */
package com.lu9.activity;

class SetTitleRunnable implements Runnable {
    final String title;
    final H5WebChromeClient parent;

    SetTitleRunnable(H5WebChromeClient parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    @Override
    public void run() {
        parent.activity.titleView.setText(title);
    }
}
