/*
 * Handles a tap on a coupon row: the coupon at that position in couponList goes into the result
 * Intent as "couponData", the result is returned with code 2, and the screen closes.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lu9.bean.CanUseCouponBean;
import com.lu9.utils.LogUtils;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

	final CanUseYouhuiActivity activity;

	CouponItemClickListener(CanUseYouhuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CanUseCouponBean.Data data = activity.couponList.get(position);
		Intent intent = new Intent();

		intent.putExtra("couponData", data);
		LogUtils.e("返回的数据:" + data.GiveMoney);
		activity.setResult(2, intent);
		activity.finish();
	}

}
