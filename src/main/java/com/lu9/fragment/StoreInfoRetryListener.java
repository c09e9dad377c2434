/*
 * Retry button on the info error page; a tap requests the info list again.
 */
package com.lu9.fragment;

import android.view.View;

/** 错误重试 */
class StoreInfoRetryListener implements View.OnClickListener {
	final StoreInfoHandler handler;

	StoreInfoRetryListener(StoreInfoHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.fragment.requestInfo();
	}	
}
