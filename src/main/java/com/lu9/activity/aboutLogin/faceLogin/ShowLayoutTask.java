/*
 * Makes the code-entry layout visible; it is posted through runOnUiThread because the request
 * comes from the worker thread.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.view.View;

/**
 *  显示安全码输入布局的任务
 */
class ShowLayoutTask implements Runnable {
    final CameraPreviewActivity activity;
    ShowLayoutTask(CameraPreviewActivity activity){ this.activity = activity;}
    @Override
    public void run() {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }
}
