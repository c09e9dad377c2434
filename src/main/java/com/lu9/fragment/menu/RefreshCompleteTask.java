/*
 * Stops the pull refresh and hides the loading page of the fragment held by the PostRefreshTask
 * that posted this task to the main thread.
 */
package com.lu9.fragment.menu;

import android.view.View;

class RefreshCompleteTask implements Runnable {
    private final PostRefreshTask task;

    RefreshCompleteTask(PostRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.pullRefreshView.onRefreshComplete();
        task.fragment.loadingPage.setVisibility(View.GONE);
    }
}
