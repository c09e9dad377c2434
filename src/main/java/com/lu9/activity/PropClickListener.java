/*
 * Opens the product detail screen for one prop cell, passing its pid as a string under "pid". The
 * adapter supplies the activity that starts the screen.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

import com.lu9.bean.MyManagerBean.Data.UserStewardList.PropList;

class PropClickListener implements View.OnClickListener {
	final PropListAdapter adapter;
	final PropList prop;

	PropClickListener(PropListAdapter adapter, PropList prop) {
		this.adapter = adapter;
		this.prop = prop;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,GoodsDetailsNewSkuActivity.class);
		intent.putExtra("pid", String.valueOf(prop.pid));
		adapter.activity.startActivity(intent);
	}

}
