/*
 * Opens ModdifyRemarkActivity to edit a remark. It passes the trimmed nickname currently shown as
 * defaultName and the activity's username as intent extras.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

class ChatRemarkClickListener implements View.OnClickListener {

	final ChatDetailInfoActivity activity;

	ChatRemarkClickListener(ChatDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String defaultName = activity.nicknameView.getText().toString().trim();
		Intent it = new Intent(activity, ModdifyRemarkActivity.class);
		it.putExtra("defaultName", defaultName);
		it.putExtra("username", activity.username);
		activity.startActivity(it);
	}
}
