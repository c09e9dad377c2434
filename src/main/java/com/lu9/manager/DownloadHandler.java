/*
 * Applies download events to the service's notification and to the application's downloading flag.
 * Because the handler is created as a DownloadService field, the messages are handled on the main
 * thread. Codes: 0 success, 1 progress with the percent in arg1, 2 failure.
 */
package com.lu9.manager;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.lu9.R;
import com.lu9.utils.LogUtils;

class DownloadHandler extends Handler {

    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // download finished: install the apk
            case 0: {
                    service.app.setDownload(false);
                    // Notification id 0 is the one posted by showNotification, so the progress
                    // entry is removed before update launches the installer for savePath.
                    // completed and stopSelf then end the service.
                    service.notificationManager.cancel(0);
                    service.update(service.savePath);
                    service.completed = true;
                    service.stopSelf();
                }
                break;
            // progress update in percent
            case 1:
                int rate = msg.arg1;
                service.app.setDownload(true);
                // The bar's maximum is 100, so rate maps directly to its position. At 100 nothing
                // is redrawn, and message 0 removes the notification.
                if (rate < 100) {
                    RemoteViews contentView = service.notification.contentView;
                    contentView.setTextViewText(R.id.tv_progress, rate + "%");
                    contentView.setProgressBar(R.id.progress, 100, rate, false);
                    service.notificationManager.notify(0, service.notification);
                } else {
                    LogUtils.e("Handler下载完毕!!!!!!!!!!!");
                }
                break;
            // download failed
            case 2:
                // Failure only clears the flag and the notification. The retry is started by
                // DownloadCallback.onFailure.
                service.app.setDownload(false);
                service.notificationManager.cancel(0);
                break;
            default:
                break;
        }
    }
}
