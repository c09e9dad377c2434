/*
 * Click listener for the home title bar's left image, which starts CaptureActivity from the home
 * fragment's activity with no extras.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.qr.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
	private final NewHomeH5Fragment fragment;

	CaptureClickListener(NewHomeH5Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CaptureActivity.class);
		fragment.activity.startActivity(intent);
	}
}
