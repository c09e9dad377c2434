/*
 * Callback for the route detail request. A success stores the parsed data in the activity's
 * routeInfo and then sends -1. A failure sends an empty -2.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.bean.RouteInfo;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.NetUtils.NetResult;

class RouteDetailResult implements NetResult {
    final RouteDetailActivity activity;
    Message message;

    RouteDetailResult(RouteDetailActivity activity) {
        this.activity = activity;
        // The Message is taken once, here. A second successResult on the same instance would send
        // this same Message again.
        message = ((RouteDetailActivity) this.activity).mHandler.obtainMessage();
    }

    @Override
    public void failResult(String failMessage) {
       activity.mHandler.sendEmptyMessage(-2);
    }

    @Override
    public void successResult(String data, String url) {
        message.what = -1;
        RouteInfo routeInfo = GsonUtils.json2Obj(data, RouteInfo.class);
        // Set before the message is sent, so the handler for -1 reads the new route data.
        activity.routeInfo = routeInfo.data;
        activity.mHandler.sendMessage(message);
    }
}
