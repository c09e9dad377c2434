/*
 * Performs one download attempt for DownloadService, saving service.url to service.savePath
 * through a DownloadCallback. It keeps the returned handle so DownloadBinder.cancel can stop it.
 */
package com.lu9.manager;

import com.lidroid.xutils.HttpUtils;
import com.lu9.utils.LogUtils;

class DownloadRunnable implements Runnable {

    final DownloadService service;
    DownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        HttpUtils utils = new HttpUtils();

        LogUtils.e("downloadUrl:" + service.url);
        LogUtils.e("saveFileName:" + service.savePath);
        service.httpHandler = utils.download(service.url, service.savePath, true, true, new DownloadCallback(this));
    }
}
