package com.lu9.activity;

import android.view.View;

/**
 * Retry from the error page reaches the activity through the failed page callback.
 */
class RetryClickListener2 implements View.OnClickListener {
	final CommentsPageCallback parent;

	RetryClickListener2(CommentsPageCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		
		parent.activity.loadMore();

	}

}
