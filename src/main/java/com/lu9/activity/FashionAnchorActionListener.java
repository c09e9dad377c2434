package com.lu9.activity;

import android.view.View;

class FashionAnchorActionListener implements View.OnClickListener {
	final FashionAnchorActivity activity;

	FashionAnchorActionListener(FashionAnchorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
			activity.openCommentPage();
	}
}
