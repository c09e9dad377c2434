/*
 * Handles the comment input dialog's buttons. Cancel does nothing; enter sends a non-empty comment
 * through the activity, closes the keyboard and dismisses the dialog.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.lu9.R;
import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class SendDialogCommand implements DialogCommand {
	final MyCommentActivity activity;

	SendDialogCommand(MyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog inputDialog, String msg) {
	}

	@Override
	public void enter(AlertDialog inputDialog, String msg) {

		// An empty or null message only shows a toast and returns, leaving the dialog open.
		if (TextUtils.isEmpty(msg)) {
			UIUtils.showToastSafe(activity.getString(R.string.CommentCantBeEmpty));
			return;
		}

		LogUtils.e("点击了发送按钮:msg>" + msg);
		// The dialog is stored on the activity before handleSend runs.
		activity.inputDialog = inputDialog;
		activity.handleSend(msg);
		KeyBoardUtils.closeKeybord(activity.commentInput, activity);
		inputDialog.dismiss();
	}
}
