/*
 * Clears RegisterActivity's submitting flag when the attached dialog is cancelled.
 */
package com.lu9.activity.aboutLogin;

import android.content.DialogInterface;

	class RegisterCancelListener implements DialogInterface.OnCancelListener {
		final RegisterActivity activity;

		/**
		 * Instantiates a new cancel listener.
		 */
		 RegisterCancelListener(final RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			activity.submitting = false;
		}
	}
