/*
 * Shows the update dialog from UpDateBean.Data, using the updater's activity as host. Confirming
 * calls back into AutoUpdater.startDownloadService with the update URL and the forced flag. The
 * dialog's titles and button texts all come from data.
 */
package com.lu9.manager;

import android.app.AlertDialog;

import com.lu9.bean.UpDateBean;
import com.lu9.utils.DialogUtils;

/** 在主线程显示更新弹窗; 强制更新时隐藏取消按钮, 确定后开始下载 */
class UpdateDialogRunnable implements Runnable {

    final AutoUpdater updater;
    private final String updateText;
    private final boolean forced;
    private final UpDateBean.Data data;

    UpdateDialogRunnable(AutoUpdater updater, String updateText, boolean forced, UpDateBean.Data data) {
        this.updater = updater;
        this.updateText = updateText;
        this.forced = forced;
        this.data = data;
    }

    @Override
    public void run() {
        // forced goes both to the dialog and to the download call, so one flag controls both.
        DialogUtils.showUpdateDiaLog(data.updateTitle, updateText, data.cancleBtnTitle, data.okBtnTitle,
                updater.activity, forced, new DialogUtils.DialogCommand() {
                    @Override
                    public void enter(AlertDialog custormDialog, String msg) {
                        // The same forced value passed to the dialog also goes to the download
                        // service.
                        updater.startDownloadService(data.updateUrl, forced);
                    }

                    @Override
                    public void cancel(AlertDialog custormDialog, String msg) {
                    }
                });
    }
}
