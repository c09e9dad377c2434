/*
 * Bound service that downloads the update package and shows a notification for it. onCreate builds
 * the binder and notification manager, then onBind takes the url, folder and forced flag from the
 * intent. Through DownloadBinder, each attempt runs on a new thread over one shared
 * DownloadRunnable, whose callback updates the package-private fields and messages the handler.
 */
package com.lu9.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lidroid.xutils.http.HttpHandler;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.LogUtils;

import java.io.File;

public class DownloadService extends Service {
    String url = "";
    private String path = "";
    String savePath = "";
    int progress;
    Notification notification;
    NotificationManager notificationManager;
    /**
     * Set by cancel and by success. While it is true, a failure does not start a new attempt.
     */
    boolean stopped;
    private DownloadBinder binder;
    BaseApplication app;
    private boolean forced;
    Thread downloadThread;
    HttpHandler<File> httpHandler;
    /**
     * Counts the failed attempts retried so far; startDownload resets it to zero.
     */
    int retries;
    boolean completed = false;
    private Context context = this;
    Handler handler = new DownloadHandler(this);
    /**
     * Holds the last percentage sent to the handler, so progress messages go out only when it
     * rises by a whole point.
     */
    int lastProgress = 0;
    private Runnable downloadTask = new DownloadRunnable(this);

    final void restart() {
        // Clearing stopped first lets later failures retry again.
        stopped = false;
        startDownloadThread();
    }

    final void showNotification() {
        long when = System.currentTimeMillis();
        String tickerText = "开始下载";// 在通知栏上显示

        notification = new Notification(2130837806, tickerText, when);

        notification.flags = Notification.FLAG_ONGOING_EVENT;// 点击后，在通知栏，该通知还在
        RemoteViews contentView = new RemoteViews(getPackageName(), 2130903161);

        contentView.setTextViewText(R.id.tv_updateStatus, "update.apk 正在下载...");

        // 指定个性化视图
        notification.contentView = contentView;

        Intent notificationIntent = new Intent(this, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = contentIntent;

        // Id 0 is reused, so another notify with the same id replaces this notification instead of
        // adding a second one.
        notificationManager.notify(0, notification);

    }

    final void startDownloadThread() {
        // A Thread can only be started once, so each attempt wraps the shared runnable in a new
        // one. startDownload checks this field with isAlive.
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e("是否执行了 onBind");
        url = intent.getStringExtra("url");
        path = intent.getStringExtra("path");
        forced = intent.getBooleanExtra("forced", false);
        // The folder is joined without a separator, so it must end with one: "dir/" gives
        // "dir/update.apk".
        savePath = path + "update.apk";
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        app = (BaseApplication) getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("downloadservice ondestroy");
        app.setDownload(false);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("downloadservice onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("downloadservice onUnbind");
        // The default returns false, so onRebind is not called on later binds.
        return super.onUnbind(intent);
    }


    public void update(String path) {
        File apk = new File(path);

        if (!apk.exists()) {
            LogUtils.e("安装文件不存在");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // The flag is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

}
