/*
 * Forwards invite-code request results to the fragment's handler. Success goes as what 0 with the
 * JSON and failure as what 1. Parsing and view changes then happen on the handler's thread rather
 * than the caller's.
 */
package com.lu9.fragment.menu.my_invitecode;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class InviteCodeResultCallback implements NetResult {
	InviteCodeFragment fragment;

	InviteCodeResultCallback(InviteCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void failResult(String jsonFail) {
		LogUtils.i("--failMsg_Code:" + jsonFail);
		Message msg = fragment.handler.obtainMessage();
		msg.obj = jsonFail;
		msg.what = 1;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void successResult(String jsonSuccess,String url) {
		LogUtils.i("--successResult_Code:" + jsonSuccess);
		Message msg = fragment.handler.obtainMessage();
		msg.what = 0;
		msg.obj = jsonSuccess;
		fragment.handler.sendMessage(msg);
	}
}
