/*
 * Retry for a failed all-users load: it requests the list again with the activity's current uid,
 * page size and page index, so the same page is fetched.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.MyUserParamsBean;

class UserRetryClickListener implements View.OnClickListener {
	final MyUserHandler handler;

	UserRetryClickListener(MyUserHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.activity.loadAllUsers(new MyUserParamsBean(
				handler.activity.uid, handler.activity.pageSize,
				handler.activity.pageIndex));
	}
}
