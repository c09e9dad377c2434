/*
 * Makes the tapped address the only default one. Every entry's isdefault is reset to "0" and the
 * tapped one is set to "1", then it is sent through the activity's updateReceiver with pendingId
 * "1".
 */
package com.lu9.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.LogUtils;

class DefaultReceiverCheckListener implements View.OnClickListener {
	final ReceiverAddressAdapter adapter;
	final int position;

	DefaultReceiverCheckListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		boolean isCurrChecked = cb.isChecked();
		for (int i = 0; i < adapter.addresses.size(); i++) {
			adapter.addresses.get(i).isdefault = "0";
		}
		ReceiverAddressBean.Data data = adapter.addresses.get(position);
		data.isdefault = "1";
		adapter.activity.pendingId = "1";
		adapter.activity.updateReceiver(data);
		LogUtils.e("维护默认的收货人");
		// The CheckBox toggles itself before onClick runs, so this puts it back to its pre-click
		// state.
		cb.setChecked(!isCurrChecked);
	}
}
