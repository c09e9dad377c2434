/*
 * Forwards a network reply to ContactSyncTask.handleContactResult: the body on success and null on
 * failure, which that method treats as a failed fetch.
 */
package com.lu9.activity;

import com.lu9.utils.NetUtils.NetResult;

class ContactSyncResultCallback implements NetResult {
	final ContactSyncTask task;

	ContactSyncResultCallback(ContactSyncTask task) {
		this.task = task;
	}

	@Override
	public void failResult(String msg) {
		task.handleContactResult(null);
	}

	@Override
	public void successResult(String result, String ts) {
		task.handleContactResult(result);
	}

}
