/*
 * Posted to the main thread after a failed tailor request: it toasts that the link has expired,
 * then finishes the owning activity.
 */
package com.lu9.activity;

import com.lu9.utils.UIUtils;

class InvalidLinkRunnable implements Runnable {

	final TailorResultCallback parent;

	InvalidLinkRunnable(TailorResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		UIUtils.showToastSafe("链接已失效!");
		parent.activity.finish();

	}
}
