/*
 * Forwards a tap on the more-comments view to FashionAnchorActivity.openCommentPage; the tapped
 * view itself is not used.
 */
package com.lu9.activity;

import android.view.View;

class FashionAnchorMoreCommentListener implements View.OnClickListener {
	final FashionAnchorActivity activity;

	FashionAnchorMoreCommentListener(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
			activity.openCommentPage();
	}
}
