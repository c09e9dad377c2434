/*
 * Retry action for the collection error page: a click runs the activity's initViews again through
 * the handler's activity reference.
 */
package com.lu9.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CollectionRetryClickListener implements OnClickListener{
	
	final CollectionHandler handler;
	
	CollectionRetryClickListener(CollectionHandler handler){
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.initViews();
	}
}
