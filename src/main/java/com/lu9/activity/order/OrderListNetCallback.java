/*
 * Applies a downloaded order page to the activity's lists and then tells its handler to refresh.
 * The activity flags isRefundMode and isLoadingMore, read when the reply arrives, choose the
 * target list (refundDataList or orderDataList) and whether the page is appended or replaces the
 * list. A failure sends what 1, a refund page sends what 2 and a normal page sends what 0.
 */
package com.lu9.activity.order;

import android.os.Message;

import com.lu9.R;
import com.lu9.bean.OrderListData;
import com.lu9.bean.OrderRefundListData;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

import java.util.List;

/**
 * 加载订单列表数据的回调函数
 *
 */
class OrderListNetCallback implements NetResult {

	final OrderListActivity activity;

	OrderListNetCallback(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void failResult(String failMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 1;
		activity.mHandler.sendMessage(msg);
		LogUtils.e("OrderFailMsg:" + failMsg);
	}

	@Override
	public void successResult(String result, String succssMsg) {
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 0;

		if (activity.isRefundMode) {
			msg.what = 2;
			OrderRefundListData list = null;
			// 刷新或者是加载更多
			if (activity.isLoadingMore) {
				list = GsonUtils.json2Obj(result, OrderRefundListData.class);
				// Only a null data field counts as no more data here; an empty array appends
				// nothing and shows no toast.
				if (list.data == null) {
					// 没有加载到更多数据
					UIUtils.showToastSafe(activity.getString(R.string.nomoredata));
				} else {
					activity.refundDataList.addAll(list.data);
				}
			} else {
				// A refresh empties the list first, so a reply with null data leaves it empty.
				activity.refundDataList.clear();
				list = GsonUtils.json2Obj(result, OrderRefundListData.class);
				if (list.data != null) {
					activity.refundDataList.addAll(list.data);
				}
			}

			activity.mHandler.sendMessage(msg);

		} else {
			// 加载更多
			if (activity.isLoadingMore) {
				List<OrderListData.Data> datas = GsonUtils.json2Obj(result, OrderListData.class).data;
				// Unlike the refund branch, both a null page and an empty page show the
				// no-more-data toast.
				if (datas == null || datas.size() == 0) {
					UIUtils.showToastSafe(activity.getString(R.string.nomoredata));
				} else {
					activity.orderDataList.addAll(datas);
				}
				LogUtils.e("加载更多的数据的处理:");
			} else {
				activity.orderDataList.clear();
				List<OrderListData.Data> datas = GsonUtils.json2Obj(result, OrderListData.class).data;
				if (datas != null) {
					activity.orderDataList.addAll(datas);
				}
			}
			activity.mHandler.sendMessage(msg);
		}

	}

}
