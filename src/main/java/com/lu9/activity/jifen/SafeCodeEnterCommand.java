/*
 * Handles the buttons of the security-code dialog. Confirm stores the dialog in the activity,
 * starts checkSafeCode with the typed input and updates the progress text. Cancel only dismisses
 * the progress dialog, so no check or submission follows.
 */
package com.lu9.activity.jifen;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils.DialogCommand;
import com.lu9.utils.LogUtils;

/**
 * 验证安全码，点击dialog的确定执行的方法
 */
class SafeCodeEnterCommand implements DialogCommand {
	final ConfirmJiFenActivity activity;

	SafeCodeEnterCommand(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	@Override
	public void cancel(AlertDialog dialog, String input) {
		activity.progressDialog.dismiss();
	}

	@Override
	public void enter(AlertDialog dialog, String input) {
		LogUtils.e("用户输入的安全码:" + input);
		activity.safeCodeDialog = dialog;
		activity.checkSafeCode(input);
		activity.progressDialog.setMessage("安全码校验中..");
	}

}
