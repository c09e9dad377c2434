/*
 * Clears the password field whenever the username text changes; the other two callbacks do
 * nothing.
 */
package com.lu9.activity.aboutLogin;

import android.text.Editable;
import android.text.TextWatcher;

	/**
	 * 用户名输入框变化监听器：用户名改变时清空密码
	 *
	 */
	class UsernameWatcher implements TextWatcher {
		final LoginActivity activity;

		UsernameWatcher(final LoginActivity activity) {
			this.activity = activity;
		}
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Fires on every change, even a single typed letter, so any username edit empties the
			// password box.
			activity.passwordInput.setText(null);
		}
	}
