/*
 * Turns SDK connection events into helper calls. A connect goes to onConnectionConnected. A
 * disconnect is routed by its error code to onUserRemoved or onConnectionConflict, or, for any
 * other code, to onConnectionDisconnected with that code.
 */
package com.lu9.activity.manager.applib.controller;

import com.easemob.EMConnectionListener;

/**
 * 连接监听listener
 * 
 */
class HXConnectionListener implements EMConnectionListener {

	private final HXSDKHelper helper;

	HXConnectionListener(HXSDKHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onConnected() {
		helper.onConnectionConnected();
	}

	@Override
	public void onDisconnected(int error) {
		// -1023: user removed, -1014: connection conflict
		if (error == -1023) {
			helper.onUserRemoved();
		} else if (error == -1014) {
			helper.onConnectionConflict();
		} else {
			helper.onConnectionDisconnected(error);
		}
	}

}
