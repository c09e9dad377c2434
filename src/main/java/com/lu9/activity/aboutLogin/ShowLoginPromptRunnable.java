/*
 * Builds and shows the post-registration dialog from the submitdialog layout.
 */
package com.lu9.activity.aboutLogin;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lu9.R;

	class ShowLoginPromptRunnable implements Runnable {
		final RegisterActivity activity;

		/**
		 * Instantiates a new show login prompt runnable.
		 */
		ShowLoginPromptRunnable(final RegisterActivity activity) {
			this.activity = activity;
		}

		public void run() {
			final AlertDialog noticeDialog = new AlertDialog.Builder(activity).create();
			final View loginConfirm = View.inflate(activity, R.layout.submitdialog, null);
			final TextView gotoLogin = (TextView) loginConfirm.findViewById(R.id.gotologin);
			// The listener receives both this runnable (for the activity and phone) and the
			// dialog, so it can dismiss the dialog before leaving.
			gotoLogin.setOnClickListener(new LoginPromptClickListener(this,noticeDialog));
			// Zero spacing on all sides lets the custom layout fill the dialog.
			noticeDialog.setView(loginConfirm, 0, 0, 0, 0);
			noticeDialog.show();
		}
	}
