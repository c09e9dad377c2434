/*
 * Tracks MainActivity's binding to a service whose binder must be a DownloadBinder, or the cast
 * throws. On connect it stores the binder in chatHelper, sets isServiceBound and calls
 * startDownload at once. On disconnect only the flag is cleared.
 */
package com.lu9.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lu9.manager.DownloadBinder;

class ManagerServiceConnection implements ServiceConnection {
	final MainActivity activity;

	ManagerServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.chatHelper = (DownloadBinder) service;
		System.out.println("服务启动!!!");
		activity.isServiceBound = true;
		activity.chatHelper.startDownload();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.isServiceBound = false;
	}
}
