/*
 * Handles the "go to login" tap in the post-registration dialog. It dismisses the dialog and opens
 * LoginActivity with the registered phone as the "username" extra, then finishes RegisterActivity.
 */
package com.lu9.activity.aboutLogin;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lu9.utils.LogUtils;

	class LoginPromptClickListener implements View.OnClickListener {
		final ShowLoginPromptRunnable parent;
		final AlertDialog dialog;

		/**
		 * Instantiates a new inner on click listener.
		 */
		 LoginPromptClickListener(final ShowLoginPromptRunnable parent,
				final AlertDialog dialog) {
			this.parent = parent;
			this.dialog = dialog;
		}
		public void onClick(View v) {
			Intent LoginIntent = new Intent(parent.activity, LoginActivity.class);
			dialog.dismiss();
			LoginIntent.putExtra("username", parent.activity.phone);
			LogUtils.e("phone:" + parent.activity.phone);
			parent.activity.startActivity(LoginIntent);
			parent.activity.finish();
		}
	}
