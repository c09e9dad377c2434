/*
 * Validates the registration password field on each change and sets the shared rule text.
 */
package com.lu9.activity.aboutLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lu9.utils.StringUtils;

	/**
	 * 密码输入框变化监听器
	 *
	 */
	class RegisterPasswordWatcher implements TextWatcher {

		final RegisterActivity activity;

		/**
		 * Instantiates a new password text watcher.
		 */
		RegisterPasswordWatcher(final RegisterActivity activity) {
			this.activity = activity;
		}
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Visible by default, so the empty, invalid-format and confirm-format cases only set
			// text; the case where both fields meet the rule hides it.
			activity.passwordRuleText.setVisibility(View.VISIBLE);
			if (s.length() > 0) {
				if (!StringUtils.isConformPswRegulation(s.toString())) {
					activity.passwordRuleText.setText("密码格式错误，请输入6-16位字母或数字");
				} else {
					// Here the confirm field is checked only against the format rule.
					if (!StringUtils.isConformPswRegulation(activity.confirmPasswordInput.getText().toString().trim())) {
						activity.passwordRuleText.setText("两次输入的不一致，请重新输入！");
					} else {
						// INVISIBLE keeps the text's layout space, unlike GONE.
						activity.passwordRuleText.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				activity.passwordRuleText.setText("密码为6-16位数字或字母");
			}
		}
	}
