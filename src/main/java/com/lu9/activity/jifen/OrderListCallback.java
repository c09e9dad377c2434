/*
 * Stores the result of an exchange-order list request in the history activity and posts -1; on
 * failure it only posts -2 and logs. When loadingMore is set, a non-empty page is appended to
 * activity.orders, while an empty page shows a no-more-data toast and leaves the list as it was.
 * Otherwise the whole list is replaced by the parsed page. loadingMore is read when the reply
 * arrives, so the activity must not change it while a request is in flight.
 */
package com.lu9.activity.jifen;

import android.os.Message;

import com.lu9.R;
import com.lu9.bean.OrderListData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

import java.util.List;

/**
 * 兑换记录回调结果
 *
 */
class OrderListCallback implements NetResult {
	final IntegralExchangeHistoryActivity activity;

	OrderListCallback(IntegralExchangeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = -2;
		activity.mHandler.sendMessage(msg);
		LogUtils.e("OrderFailMsg:" + failMsg);
	}

	@Override
	public void successResult(String successResult, String query) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = -1;
		if (activity.loadingMore) {
			List<OrderListData.Data> orders = GsonUtils.json2Obj(successResult,
					OrderListData.class).data;
			/**
			 * 再次请求时没有数据时提示无数据了
			 */
			if(orders.size()==0){
				UIUtils.showToastSafe(activity.getString(R.string.no_more_order_data));
			}else{
			activity.orders.addAll(orders);
			}
			 LogUtils.e("加载更多的数据的处理:");
		} else {
			activity.orders = GsonUtils.json2Obj(successResult,
					OrderListData.class).data;
		}
		activity.mHandler.sendMessage(msg);
	}

}
