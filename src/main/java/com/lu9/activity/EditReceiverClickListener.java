/*
 * Opens ReceiverModifyActivity in edit mode (mPageType 1) for one address. Each field of its Data
 * entry is copied into intent extras, so the editor starts with the current values.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.LogUtils;

class EditReceiverClickListener implements View.OnClickListener {
	final ReceiverAddressAdapter adapter;
	final ReceiverAddressBean.Data data;

	EditReceiverClickListener(ReceiverAddressAdapter adapter, ReceiverAddressBean.Data data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ReceiverModifyActivity.class);
		// These key names must match the ones ReceiverModifyActivity reads back; renaming a key on
		// only one side loses that value.
		intent.putExtra("mPageType", 1);
		intent.putExtra("person_name", data.Consignee);
		intent.putExtra("receiver_address", data.Address);
		intent.putExtra("receiver_phone", data.Mobile);
		intent.putExtra("said", data.said);
		intent.putExtra("regionId", data.RegionId);
		intent.putExtra("provinceName", data.ProvinceName);
		intent.putExtra("countyName", data.CountyName);
		intent.putExtra("cityName", data.CityName);
		intent.putExtra("isdefault", data.isdefault);
		adapter.activity.startActivity(intent);
		LogUtils.e("provinceName"+data.ProvinceName);
		LogUtils.e("countyName"+data.CountyName);
		LogUtils.e("cityName"+data.CityName);
	}
}
