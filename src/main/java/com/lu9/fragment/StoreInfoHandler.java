/*
 * Runs the info-list results posted by StoreInfoResultCallback on the Looper thread the handler
 * was built on.
 */
package com.lu9.fragment;

import android.os.Handler;
import android.os.Message;

import com.lu9.utils.LogUtils;

/** 资讯结果处理 */
class StoreInfoHandler extends Handler{
	final StoreInfoFragment fragment;

	StoreInfoHandler(StoreInfoFragment storeInfoFragment){
		this.fragment=storeInfoFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:// 加载资讯列表成功
			LogUtils.e("--加载资讯列表成功");
			fragment.handleInfoMessage(msg);
			break;
		// On failure, the pull-to-refresh spinner is stopped and the error page offers a retry
		// that calls requestInfo.
		case 1:// 加载资讯列表失败
			LogUtils.e("--加载资讯列表失败");
			fragment.pullRefresh.onRefreshComplete();
			fragment.loadingPage.showErroePage(new StoreInfoRetryListener(this));
			break;
		default:
			break;
		}
	}
}
