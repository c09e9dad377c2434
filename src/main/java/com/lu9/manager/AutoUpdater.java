/*
 * Checks a version endpoint and, when the installed version code is too old, shows an update
 * dialog that can lead to binding DownloadService. The constructor starts the check at once on a
 * background pool. handleVersion compares version codes and hands a changelog, reformatted into
 * lines, to a dialog on the main thread. The update URL is kept in a field between showing the
 * dialog and downloading.
 */
package com.lu9.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lu9.activity.MainActivity;
import com.lu9.bean.UpDateBean;
import com.lu9.constant.AppConstant;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PackageUtils;
import com.lu9.utils.UIUtils;

public class AutoUpdater {

    private String updateUrl;
    Activity activity;

    public AutoUpdater(Activity activity) {
        LogUtils.e("启动自动更新程序");
        this.activity = activity;
        // Construction alone triggers the check, so each new instance makes one request.
        checkInBackground();
    }

    private void checkInBackground() {
        ThreadManager.getSinglePool().execute(new UpdateCheckTask(this));
    }

    final void checkUpdate() {
        String updateInfoUrl = "https://services.app.example/api/business/loadVersion?type=1";
        fetchUpdate(updateInfoUrl);
    }

    void handleVersion(UpDateBean.Data data) {

        LogUtils.e("处理更新的信息:" + data.toString());

        int currentVersionCode = PackageUtils.getVersionCode();

        // The forced case is tested first. With code 5, minimum 6 and newest 8, the first branch
        // runs. With code 7 the second branch runs. With code 8 or more nothing is shown.
        if (currentVersionCode < data.minInnerVersion) {
            LogUtils.e("小于最低版本,强制更新");
            showUpdateDialog(data, true);
        } else if (currentVersionCode < data.newestInnerVersion) {
            LogUtils.e("服务端又有新版本");
            showUpdateDialog(data, false);
        } else {
            LogUtils.e("当前版本是最新版本,不做更新操作");
        }

    }

    private void showUpdateDialog(UpDateBean.Data data, final boolean forced) {
        LogUtils.e("显示更新的弹窗");

        updateUrl = data.updateUrl;
        String updateText = formatContent(data.updateContent);

        LogUtils.e("updateText:" + updateText);
        // The dialog is posted to the main thread because Android views may only be touched there.
        UIUtils.runInMainThread(new UpdateDialogRunnable(this, updateText, forced, data));
    }

    private void fetchUpdate(String url) {
        LogUtils.e("更新的Url:" + url);
        NetUtils.postJson(url, null, new UpdateInfoCallback(this));
    }

    void startDownloadService(String url, boolean forced) {

        Intent downloadServiceIntent = new Intent(activity, DownloadService.class);
        downloadServiceIntent.putExtra("url", url);
        downloadServiceIntent.putExtra("path", AppConstant.TEMP_APK_PATH);
        downloadServiceIntent.putExtra("forced", forced);
        // The cast throws unless the activity is a MainActivity. BIND_AUTO_CREATE creates the
        // service if needed, and its onBind reads the three extras set above.
        activity.bindService(downloadServiceIntent, ((MainActivity) activity).getmDownloadConn(), Context.BIND_AUTO_CREATE);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String formatContent(String content) {

        String regex = "[*]";
        // The regex matches a literal asterisk. split drops trailing empty pieces, so "a*b*" gives
        // "a" and "b", each followed by a line separator.
        String[] strs = content.split(regex);

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < strs.length; i++) {
            String str = strs[i];
            builder.append(str + System.lineSeparator());
        }

        return builder.toString();

    }

}
