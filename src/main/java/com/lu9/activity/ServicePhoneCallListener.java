/*
 * Calls the service number shown in forgetLink. The text is trimmed, hyphens are removed and a
 * CALL intent with a tel: URI is started, e.g. 12-34 becomes tel:1234.
 */
package com.lu9.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lu9.utils.LogUtils;

class ServicePhoneCallListener implements View.OnClickListener {

	final ForgetSafeCodeActivity activity;

	ServicePhoneCallListener(ForgetSafeCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String servicePhone = activity.forgetLink.getText().toString().trim();
		servicePhone = servicePhone.replaceAll("-", "");
		LogUtils.i("--servicePhone:" + servicePhone);
		// The CALL action places the call directly instead of opening the dialer with the number
		// filled in.
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + servicePhone));
		activity.startActivity(intent);
	}
}
