/*
 * Opens GoodsDetailsNewSkuActivity for the tapped tailor entry, passing its pid and isQgProduct
 * false. The entry is fixed when the listener is created during row binding.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.PersonalTailorBean.Data.TailorList;
import com.lu9.utils.LogUtils;

class TailorItemClickListener implements View.OnClickListener {
	final PersonalTailorAdapter adapter;
	final TailorList tailor;

	TailorItemClickListener(PersonalTailorAdapter adapter, TailorList tailor) {
		this.adapter = adapter;
		this.tailor = tailor;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				GoodsDetailsNewSkuActivity.class);
		intent.putExtra("isQgProduct", false);
		LogUtils.i("--bean.pid:" + tailor.pid);
		intent.putExtra("pid", tailor.pid);
		adapter.activity.startActivity(intent);
	}
}
