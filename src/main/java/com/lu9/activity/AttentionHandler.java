/*
 * Applies the follow-list request result to AttentionActivity on the handler's thread. Message 0
 * carries JSON that either extends or replaces the activity's dataList; the adapter is then
 * rebuilt and the empty view toggled. Message 1 stops the pull refresh and shows an error page
 * whose retry listener receives this handler. The activity's pull flags choose between append and
 * replace, and they are cleared once the refresh completes.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.AttentionBean;
import com.lu9.utils.GsonUtils;

import java.util.List;

class AttentionHandler extends Handler {
	
	final AttentionActivity activity;

	AttentionHandler(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 成功
			String bean = (String) msg.obj;
			AttentionBean result = GsonUtils.json2Obj(bean, AttentionBean.class);
			// A pull-up load appends the new page and adds nothing when data is null; any other
			// result replaces the whole list with result.data.
			if (activity.isPullUpLoad) {
				List<AttentionBean.Data> addList = result.data;
				if(addList!=null){
					activity.dataList.addAll(addList);
				}
			} else {
				activity.dataList = result.data;
			}
			activity.adapter = new AttentionAdapter(activity);
			// The adapter is attached only when there are items; an empty list shows emptyView
			// instead.
			if (activity.dataList.isEmpty()) {// 没有关注
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.listView.setAdapter(activity.adapter);
				activity.emptyView.setVisibility(View.GONE);
			}

			if (activity.isPullDownRefresh || activity.isPullUpLoad) {
				if(activity.isPullUpLoad){
					// After appending, this scrolls back two rows above the last visible item,
					// e.g. lastItemPosition 20 selects row 18.
					activity.listView.setSelection(activity.lastItemPosition - 2);
					activity.pullListView.onRefreshComplete();
				}
				activity.pullListView.onRefreshComplete();
				activity.isPullDownRefresh = false;
				activity.isPullUpLoad = false;
			}
			activity.setLoadingVisible(false);
			break;
		case 1:// 失败
			activity.pullListView.onRefreshComplete();
			activity.loadingPage.showErroePage(new NestedActivityClickListener(this));
			break;
		}
	}
}
