/*
 * Mirrors the typed amount into the activity on every text change. The trimmed input goes into
 * inputAmount. Non-empty input shows the balance row and "¥ <amount>"; empty input hides the row
 * and shows "¥ 0.00".
 */
package com.lu9.activity.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lu9.utils.LogUtils;

class JiFenInputWatcher implements TextWatcher {

	final OrderUseJiFenActivity activity;

	JiFenInputWatcher(OrderUseJiFenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.inputAmount = s.toString().trim();
		LogUtils.e("用户的输入:" + activity.inputAmount);
		if (activity.inputAmount.length() > 0) {
			activity.balanceLayout.setVisibility(View.VISIBLE);
			activity.tipTextView.setText("¥ " + activity.inputAmount);
		} else if (activity.inputAmount.length() == 0) {
			activity.balanceLayout.setVisibility(View.GONE);
			activity.tipTextView.setText("¥ " + "0.00");
		}
	}

}
