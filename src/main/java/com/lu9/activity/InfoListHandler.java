/*
 * Handler for the information list activity that applies network results. Message 0 parses the
 * JSON into items, adding them on pull-up or replacing the list otherwise, then builds a new
 * adapter and ends any refresh. Message 1 ends the refresh and shows the error page, whose retry
 * button reruns initViews.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;

import com.lu9.adapter.InfoListAdapter;
import com.lu9.bean.InfomationBean;
import com.lu9.utils.GsonUtils;

/**
 * 资讯列表里面的处理加载完成后的handler
 */
class InfoListHandler extends Handler {

    final InformationListActivity activity;

    InfoListHandler(InformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                //将json数据字符串转换成其对应的自定义的bean对象
                InfomationBean infoListDetails = GsonUtils.json2Obj((String) msg.obj, InfomationBean.class);
                // On pull-up, a null data field adds nothing. On a first load or a pull-down, the
                // whole list is replaced by the parsed data.
                if (activity.isPullUp) {
                    if (infoListDetails.data != null) {
                        activity.items.addAll(infoListDetails.data);
                    }
                } else {
                    activity.items = infoListDetails.data;
                }
                activity.adapter = new InfoListAdapter(activity.items, activity, activity.bitmapUtils);
                // A new adapter is built every time, but it is set on the list only when there are
                // items.
                if (!activity.items.isEmpty()) {
                    activity.listView.setAdapter(activity.adapter);
                }
                // 如果是刷新了,就让最后一步item保持到原来的位置
                if (activity.isPullDown || activity.isPullUp) {
                    if (activity.isPullUp) {
                        // Example: with lastPosition 20 the list jumps to index 18, two rows above
                        // the stored position.
                        activity.listView.setSelection(activity.lastPosition - 2);
                        activity.pullListView.onRefreshComplete();
                    }
                    activity.pullListView.onRefreshComplete();
                    activity.isPullDown = false;
                    activity.isPullUp = false;
                }
                activity.setLoadingVisible(false);
                break;
            case 1:
                activity.pullListView.onRefreshComplete();
                activity.loadingPage.showErroePage(new ReloadClickListener(this));
                break;
        }
    }
}
