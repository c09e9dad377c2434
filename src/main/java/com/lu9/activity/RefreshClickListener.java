/*
 * Click handler that asks MyCommentActivity to load the next page of comments.
 */
package com.lu9.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MyCommentActivity activity;

	RefreshClickListener(MyCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMore();
	}

}
