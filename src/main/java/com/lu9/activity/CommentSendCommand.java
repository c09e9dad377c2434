/*
 * Dialog callback for the comment input box on the information detail page. Cancel does nothing.
 * Enter rejects empty text with a toast; otherwise it hands the text to the activity to send,
 * hides the keyboard and dismisses the dialog.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.lu9.R;
import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class CommentSendCommand implements DialogCommand {
    final InformationDetailsActivity activity;

    CommentSendCommand(InformationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(AlertDialog dialog, String msg) {
        return;
    }

    @Override
    public void enter(AlertDialog dialog, String msg) {
        if (TextUtils.isEmpty(msg)) {
            UIUtils.showToastSafe(activity.getString(R.string.input_can_not_be_null));
        } else {
            LogUtils.e("点击了发送按钮:msg>" + msg);
            // The dialog is stored on the activity before handleSend is called, so the activity
            // still holds it while the send runs.
            activity.dialog = dialog;
            activity.handleSend(msg);
            // 收起输入法模式
            KeyBoardUtils.closeKeybord(activity.commentInput, activity);
            dialog.dismiss();
        }
    }
}
