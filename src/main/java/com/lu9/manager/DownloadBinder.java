package com.lu9.manager;

import android.os.Binder;

public class DownloadBinder extends Binder {

    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public void startDownload() {
        if ((service.downloadThread == null) || (!service.downloadThread.isAlive())) {
            service.progress = 0;
            service.retries = 0;
            service.showNotification();
            new DownloadThread(this).start();
        }
    }

    /** Stops the running download; like a failed one, it clears the notification and is not retried. */
    public void cancel() {
        service.stopped = true;
        if (service.httpHandler != null) {
            service.httpHandler.cancel();
        }
        service.handler.sendEmptyMessage(2);
    }
}
