/*
 * Opens OrderDetailActivity for one order item. It passes the child's oid, the group's isPay, and
 * an orderDetailStatus of 2 for personal-tailor lists or 0 otherwise; the adapter's activity
 * starts it.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.OrderListData.Data;
import com.lu9.bean.OrderListData.Data.OrderChidList;

class OrderChildClickListener implements View.OnClickListener {

	final OrderExpandAdapter adapter;

	final OrderChidList child;

	final Data group;

	OrderChildClickListener(OrderExpandAdapter adapter, OrderChidList child, Data group) {
		this.adapter = adapter;
		this.child = child;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OrderDetailActivity.class);
		intent.putExtra("oid", child.oid);
		intent.putExtra("isPay", group.isPay);
		intent.putExtra("orderDetailStatus", adapter.activity.isPersonalTailor ? 2 : 0);
		adapter.activity.startActivity(intent);
	}

}
