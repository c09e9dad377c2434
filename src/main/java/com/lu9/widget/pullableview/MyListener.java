/*
 * Answers pull-to-refresh and load-more requests by waiting 5000 ms on a Handler tied to the
 * calling thread's Looper, then telling the same layout the operation finished with code 0.
 */
package com.lu9.widget.pullableview;

import android.os.Handler;
import android.os.Message;

public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				layout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				layout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

}
