/*
 * Dialog callback handed to DialogUtils.inputSafeCode during face registration; enter only logs
 * the typed safe code and cancel does nothing.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;

/**
 *  人脸注册时的安全码输入dialog的回调接口
 */
class SafeCodeCommand implements DialogUtils.DialogCommand {
    private final CameraPreviewActivity activity;
    SafeCodeCommand(CameraPreviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void enter(AlertDialog mDialog, String textInput) {
        LogUtils.e("输入的安全码:"+textInput);
    }

    @Override
    public void cancel(AlertDialog mDialog, String radioButtonText) {

    }
}
