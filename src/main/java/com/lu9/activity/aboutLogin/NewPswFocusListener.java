/*
 * Updates the new-password hint when focus enters or leaves the field.
 */
package com.lu9.activity.aboutLogin;

import android.view.View;

import com.lu9.utils.StringUtils;

	class NewPswFocusListener implements View.OnFocusChangeListener {
		final NewsPswActivity activity;

		 NewPswFocusListener(final NewsPswActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On entering an empty field, the format hint is shown.
			if (hasFocus) {
				if (activity.newPasswordInput.getText().toString().trim().length() == 0) {
					activity.passwordRuleText.setVisibility(View.VISIBLE);
					activity.passwordRuleText.setText("密码为6-16位数字或字母");
				}
			} else {
				// On leaving: a valid password hides the text, a non-empty invalid one shows the
				// format error, and an empty field hides it.
				if (StringUtils.isConformPswRegulation(activity.newPasswordInput
						.getText().toString().trim())) {
					activity.passwordRuleText.setVisibility(View.GONE);
				} else {
					if (!activity.newPasswordInput.getText()
							.toString().trim().equals("")) {
						activity.passwordRuleText.setVisibility(View.VISIBLE);
						activity.passwordRuleText.setText("密码格式错误，请输入6-16位字母或数字");
					} else {
						activity.passwordRuleText.setVisibility(View.GONE);
					}
				}
			}
		}
	}
