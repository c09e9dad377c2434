/*
 * Maps the bill-type radio choice onto BillActivity's billType code and shows or hides its three
 * form sections. It only writes activity fields and reads nothing back.
 */
package com.lu9.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.lu9.R;
import com.lu9.utils.LogUtils;

/**
 * 选择发票
 */
class BillTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BillActivity activity ;
	BillTypeCheckedListener(BillActivity billActivity) {
		this.activity = billActivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Codes: company gives 1 and shows the company and header sections; personal gives 2 and
		// shows the personal and header sections; none gives 3 and hides all three. Any other id
		// leaves billType and visibility unchanged.
		switch (checkedId) {
		case R.id.rb_bill_company: {
			LogUtils.i("--check_1");
			activity.billType = 1;
			activity.companyLayout.setVisibility(View.VISIBLE);
			activity.personalLayout.setVisibility(View.GONE);
			activity.billHeadLayout.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.rb_bill_personal: {
			LogUtils.i("--check_2");
			activity.billType = 2;
			activity.companyLayout.setVisibility(View.GONE);
			activity.personalLayout.setVisibility(View.VISIBLE);
			activity.billHeadLayout.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.rb_bill_none: {
			LogUtils.i("--check_3");
			activity.billType = 3;
			activity.companyLayout.setVisibility(View.GONE);
			activity.personalLayout.setVisibility(View.GONE);
			activity.billHeadLayout.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}
}
