/*
 * Receives the xUtils download events for DownloadRunnable and reports them to the service's
 * handler: code 1 with a percentage while loading, 2 on failure and 0 on success. It also writes
 * the progress, retry and stopped fields that DownloadBinder and DownloadService share.
 */
package com.lu9.manager;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lu9.constant.AppConstant;
import com.lu9.utils.FileUtils;
import com.lu9.utils.LogUtils;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

    final DownloadRunnable task;

    DownloadCallback(DownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        LogUtils.e("下载中! total:" + total + "  current:" + current);
        // Float division avoids integer truncation: current 50 of total 200 gives 0.25, so
        // progress is 25.
        task.service.progress = (int) (((float) current / total) * 100);

        Message msg = task.service.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = task.service.progress;

        // only notify when the percentage has grown by at least one
        if (task.service.progress >= task.service.lastProgress + 1) {
            task.service.handler.sendMessage(msg);
            task.service.lastProgress = task.service.progress;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

        LogUtils.e("下载失败,清空已有文件,清空状态栏,重新开始下载");

        FileUtils.deleteAllFiles(AppConstant.TEMP_APK_PATH);
        task.service.handler.sendEmptyMessage(2);
        // A cancelled download is not started again, and a failing one at most three more times.
        if (!task.service.stopped && task.service.retries++ < 3) {
            task.service.startDownloadThread();
        }

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        LogUtils.e("下载成功!");
        task.service.handler.sendEmptyMessage(0);

        // Setting stopped also keeps any later failure callback from restarting the download.
        task.service.stopped = true;
    }

    @Override
    public void onStart() {
        LogUtils.e("开始下载");
    }
}
