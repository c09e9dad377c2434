/*
 * Sends a click on the guide's entry button to GuideActivity.goToLogin, reaching the activity
 * through the adapter's field.
 */
package com.lu9.activity.aboutLogin;

import android.view.View;

	class GuideButtonClickListener implements View.OnClickListener {
		final GuidePagerAdapter adapter;

		/**
		 * Instantiates a new button click listener.
		 */
		GuideButtonClickListener(final GuidePagerAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void onClick(View v) {
			adapter.activity.goToLogin();
		}
	}
