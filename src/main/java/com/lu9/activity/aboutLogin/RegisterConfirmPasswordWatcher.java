/*
 * Same check as the new-password screen's confirm watcher. A match uses INVISIBLE rather than
 * GONE, so the rule text keeps its layout space.
 */
package com.lu9.activity.aboutLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lu9.utils.StringUtils;

	/**
	 * 确认密码输入框变化监听器
	 *
	 */
	class RegisterConfirmPasswordWatcher implements TextWatcher {

		final RegisterActivity activity;

		/**
		 * Instantiates a new confirm password text watcher.
		 */
		 RegisterConfirmPasswordWatcher(final RegisterActivity activity) {
			this.activity = activity;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The comparison runs only once the first password meets the format rule. It is
			// between the trimmed password and the untrimmed confirm text.
			if (StringUtils.isConformPswRegulation(activity.passwordInput.getText().toString().trim())) {
				if (!activity.passwordInput.getText().toString().trim().equals(s.toString())) {
					activity.passwordRuleText.setVisibility(View.VISIBLE);
					activity.passwordRuleText.setText("两次输入的不一致，请重新输入！");
				} else {
					activity.passwordRuleText.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
