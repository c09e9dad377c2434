/*
 * A retry tap on the comments error page calls loadMore again on the activity held by the failing
 * page callback.
 */
package com.lu9.activity;

import android.view.View;

/**
 * Retry from the error page reaches the activity through the failed page callback.
 */
class CommentsRetryClickListener implements View.OnClickListener {
	final CommentsPageCallback parent;

	CommentsRetryClickListener(CommentsPageCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		
		parent.activity.loadMore();

	}

}
