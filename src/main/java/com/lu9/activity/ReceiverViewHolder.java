/*
 * Caches the views of one address row, so ReceiverAddressAdapter can rebind a recycled row without
 * repeating the findViewById lookups.
 */
package com.lu9.activity;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReceiverViewHolder {
	TextView name;
	TextView consignee;
	TextView mobile;
	CheckBox defaultCheck;
	RelativeLayout editLayout;
	TextView editButton;
	RelativeLayout deleteLayout;
	TextView deleteButton;

	final ReceiverListActivity activity;

	ReceiverViewHolder(ReceiverListActivity activity) {
		this.activity = activity;
	};
}
