/*
 * Shows or hides the mismatch warning while the confirm-password field is typed into. It compares
 * only when the new password already meets the format rule; otherwise the rule text is left as is.
 */
package com.lu9.activity.aboutLogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lu9.utils.StringUtils;

	class NewPswConfirmWatcher implements TextWatcher {
		final NewsPswActivity activity;

		NewPswConfirmWatcher(final NewsPswActivity activity) {
			this.activity = activity;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (StringUtils.isConformPswRegulation(activity.newPasswordInput
					.getText().toString().trim())) {
				// The new password is trimmed but the typed confirm text is not. With "abc123"
				// entered, typing "abc12" shows the warning and "abc123" hides it.
				if (!activity.newPasswordInput.getText().toString().trim()
						.equals(s.toString())) {
					activity.passwordRuleText.setVisibility(View.VISIBLE);
					activity.passwordRuleText.setText("两次输入的不一致，请重新输入！");
				} else {
					activity.passwordRuleText.setVisibility(View.GONE);
				}
			}
		}
	}
