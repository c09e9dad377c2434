/*
 * Opens the order detail screen for the child row it was built for. It passes the child's oid, the
 * group's isPay flag and a fixed orderDetailStatus of 1 as extras. The activity that starts the
 * screen is reached through the adapter's activity field.
 */
package com.lu9.activity.jifen;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.order.OrderDetailActivity;
import com.lu9.bean.OrderListData.Data;
import com.lu9.bean.OrderListData.Data.OrderChidList;

class OrderClickListener implements View.OnClickListener {
	
	private final OrderChidList child;
	private final IntegralExchangeHistoryAdapter adapter;
	private final Data group;

	OrderClickListener(IntegralExchangeHistoryAdapter adpter,OrderChidList child,Data group) {
		super();
		this.adapter = adpter;
		this.child = child;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OrderDetailActivity.class);
		intent.putExtra("oid", child.oid);
		intent.putExtra("isPay", group.isPay);
		intent.putExtra("orderDetailStatus", 1);
		adapter.activity.startActivity(intent);
	}

}
