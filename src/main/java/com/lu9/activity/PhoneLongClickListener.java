/*
 * Copies the manager's phone number on long press, removing the dashes MyManagerHandler inserted
 * so only digits reach the clipboard, then toasts a confirmation.
 */
package com.lu9.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.lu9.utils.UIUtils;

class PhoneLongClickListener implements View.OnLongClickListener {
	final MyManagerActivity activity;

	PhoneLongClickListener(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		
		String phone = activity.tvPhone.getText().toString().trim().replace("-", "");
		cmb.setText(phone);
		UIUtils.showToastSafe("复制电话号码成功！");
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
