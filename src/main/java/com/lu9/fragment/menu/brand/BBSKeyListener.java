/*
 * Submits a forum post when Enter is pressed down in the activity's input box. Non-empty trimmed
 * text is sent through sendSpeak and the keyboard is closed, empty text gets a toast, and in both
 * cases the box is cleared.
 */
package com.lu9.fragment.menu.brand;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;

class BBSKeyListener implements View.OnKeyListener {
	final BBSFragment fragment;

	BBSKeyListener(BBSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			fragment.speakContent = fragment.speakEditText.getText().toString()
					.trim();
			if (!TextUtils.isEmpty(fragment.speakContent)) {
				LogUtils.i("--speakContent2:" + fragment.speakContent);
				fragment.sendSpeak();
				KeyBoardUtils.closeKeybord(fragment.speakEditText,
						fragment.getActivity());
			} else {
				LogUtils.i("--speakContent3:" + fragment.speakContent);
				Toast.makeText(fragment.getActivity(), "您还没有输入内容。。。",
						Toast.LENGTH_LONG).show();
			}
			fragment.speakEditText.setText("");
			LogUtils.i("--mSpeakContent.setText:" + fragment.speakContent);
		}
		// Returning false leaves the key event to the view's own handling.
		return false;
	}
}
