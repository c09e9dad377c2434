/*
 * Routes messages posted to an activity's handler by their what code: -1 calls both
 * loading-success callbacks, -2 both failure callbacks, and any other code goes to handlerOther.
 */
package com.lu9.base;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler{
	final BaseActivity activity;
	ActivityHandler(BaseActivity act){
		this.activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			activity.loadingSuccess();
			activity.loadingSuccess(msg);
			break;
		case -2:
			activity.loadingFailer();
			activity.loadingFailer(msg);
			break;
		default:
			activity.handlerOther(msg);
			break;
		}
	}
}
