/*
 * Handles the send button of the comment input dialog. Null or empty text only shows a toast and
 * leaves the dialog open. Otherwise the dialog is stored on the activity, the text is passed to
 * handleSend, the keyboard is closed and the dialog dismissed.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.lu9.R;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class CommentSendDialogCommand implements DialogUtils.DialogCommand {
	
	final FashionAnchorActivity activity;

	CommentSendDialogCommand(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel(AlertDialog dialog, String value) {

	}

	@Override
	public void enter(AlertDialog dialog, String msg) {
		if (TextUtils.isEmpty(msg)) {
			UIUtils.showToastSafe(activity.getString(R.string.lu9_show_send_null));
		} else {
			LogUtils.e("点击了发送按钮:msg>" + msg);
			activity.dialog = dialog;
			activity.handleSend(msg);
			KeyBoardUtils.closeKeybord(activity.commentInput, activity);
			dialog.dismiss();
		}

	}
}
