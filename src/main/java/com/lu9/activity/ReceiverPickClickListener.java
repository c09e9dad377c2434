/*
 * Returns the tapped address to the caller in selection mode: the entry goes into the "aData"
 * extra with result code 101, and the list activity finishes so the caller's onActivityResult
 * receives it.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.ReceiverAddressBean;

class ReceiverPickClickListener implements View.OnClickListener {
	final ReceiverAddressAdapter adapter;
	final int position;

	ReceiverPickClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ReceiverAddressBean.Data bean = adapter.addresses.get(position);
		Intent intent = new Intent();
		intent.putExtra("aData", bean);
		adapter.activity.setResult(101, intent);
		adapter.activity.finish(); // 结束当前的activity的生命周期
	}
}
