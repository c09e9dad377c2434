/*
 * Keeps the balance-payment amount field in step with typing. It copies the trimmed field text
 * into inputAmount, shows a hint with the total when the field is empty, and cuts anything past
 * two decimal places.
 */
package com.lu9.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lu9.utils.StringUtils;

class YuETextWatcher implements TextWatcher {

	final OrderUseYuEActivity activity;

	YuETextWatcher(OrderUseYuEActivity activity) {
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
		activity.inputAmount = activity.amountEditText.getText().toString().trim();
		if (TextUtils.isEmpty(s.toString())) {
			// totalAmount must hold numeric text, since Double.valueOf throws otherwise.
			activity.amountEditText.setHint(" 余额支付" + StringUtils.getDecimal(Double.valueOf(activity.totalAmount)) + "元");
		}

		// For example, "12.345" gives ".345" of length 4, so the text becomes "12.34". That
		// setText runs this method again, where ".34" has length 3 and nothing changes. The cursor
		// is then moved to the end.
		if (s.toString().contains(".")) {
			String amount = s.toString().substring(s.toString().indexOf("."));
			if (amount.length() > 3) {
				activity.amountEditText.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
				activity.amountEditText.setSelection(activity.amountEditText.getText().length());
			}
		}
	}

}
