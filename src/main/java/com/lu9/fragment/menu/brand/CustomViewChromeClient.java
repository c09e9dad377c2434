/*
 * Lets a page's full-screen custom view, such as a video, replace the web content inside
 * InformationFragment. onShowCustomView puts the supplied view into videoContainer, hides
 * webContainer, and saves the callback and the activity's orientation. onHideCustomView undoes
 * those steps and reports back through the saved callback. The fragment's customView field acts as
 * the shared flag: while it is non-null a custom view is on screen, and any further show request
 * is refused.
 */
package com.lu9.fragment.menu.brand;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;

class CustomViewChromeClient extends WebChromeClient {
	final InformationFragment informationFragment;

	CustomViewChromeClient(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	/**
	 * Saved in onShowCustomView and notified in onHideCustomView.
	 */
	private CustomViewCallback customViewCallback;
	/**
	 * Orientation restored on hide; it starts as portrait and is overwritten with the activity's
	 * current value each time a custom view is shown.
	 */
	private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	@Override
	public void onHideCustomView() {
		// The web content is made visible again even when no custom view is showing.
		informationFragment.webContainer.setVisibility(View.VISIBLE);
		if (informationFragment.customView == null)
			return;
		informationFragment.customView.setVisibility(View.GONE);
		informationFragment.videoContainer.removeView(informationFragment.customView);
		informationFragment.customView = null;
		informationFragment.videoContainer.setVisibility(View.GONE);
		// Any exception thrown here is ignored, so the orientation restore below still runs.
		try {
			customViewCallback.onCustomViewHidden();
		} catch (Exception e) {
		}
		// Restore the last requested orientation.
		informationFragment.getActivity().setRequestedOrientation(requestedOrientation);
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		// If a view already exists then immediately terminate the new one.
		if (informationFragment.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		// The view is shown only on API 14 and above; on older versions this call does nothing.
		if (InformationFragment.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			informationFragment.videoContainer.addView(view);
			informationFragment.customView = view;
			customViewCallback = callback;

			// Save the current orientation.
			this.requestedOrientation = informationFragment.getActivity().getRequestedOrientation();

			// Hide the content view.
			informationFragment.webContainer.setVisibility(View.INVISIBLE);
			// Finally show the custom view container.
			informationFragment.videoContainer.setVisibility(View.VISIBLE);
			// Raises the container above its sibling views so the custom view is drawn on top.
			informationFragment.videoContainer.bringToFront();
			informationFragment.getActivity().setRequestedOrientation(this.requestedOrientation);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The orientation passed here is not used by the three-argument method, which reads the
		// activity's current orientation instead.
		onShowCustomView(view, requestedOrientation, callback);
		super.onShowCustomView(view, callback);
	}
}
