/*
 * Opens LoginActivity from the invite-code screen and finishes ApplyInviteCodeActivity, so
 * pressing Back does not return to it.
 */
package com.lu9.activity.aboutLogin;

import android.content.Intent;
import android.view.View;

	/**
	 * 点击前往登录的监听器
	 *
	 */
	class GoToLoginClickListener implements View.OnClickListener {
		final ApplyInviteCodeActivity activity;

		/**
		 * Instantiates a new go to login click listener.
		 */
		 GoToLoginClickListener(final ApplyInviteCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent i = new Intent(activity, LoginActivity.class);
			activity.startActivity(i);
			activity.finish();
		}
	}
