/*
 * Validates the new-password field on each change and sets the rule text.
 */
package com.lu9.activity.aboutLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lu9.utils.StringUtils;

	class NewPswTextWatcher implements TextWatcher {
		final NewsPswActivity activity;

		 NewPswTextWatcher(final NewsPswActivity activity) {
			this.activity = activity;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The text is made visible first, so each branch only has to set its message; only the
			// last case hides it.
			activity.passwordRuleText.setVisibility(View.VISIBLE);
			if (s.length() > 0) {
				if (!StringUtils.isConformPswRegulation(s.toString())) {
					activity.passwordRuleText.setText("密码格式错误，请输入6-16位字母或数字");
				} else {
					// With a valid new password, this checks the confirm field only against the
					// format rule. A confirm field that meets the rule hides the text.
					if (!StringUtils.isConformPswRegulation(activity.confirmPasswordInput
							.getText().toString().trim())) {
						activity.passwordRuleText.setText("两次输入的不一致，请重新输入！");
					} else {
						activity.passwordRuleText.setVisibility(View.GONE);
					}
				}
			} else {
				// When the field is emptied, the basic format hint returns.
				activity.passwordRuleText.setText("密码为6-16位数字或字母");
			}
		}
	}
