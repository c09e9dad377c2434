/*
 * Click target installed by PersonalSetHandler when no safe code exists yet; it opens the screen
 * for setting one.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

class SetSafeCodeClickListener implements View.OnClickListener {
	final PersonalSetHandler parent;

	SetSafeCodeClickListener(PersonalSetHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity, SetSafeCodeActivity.class);
		parent.activity.startActivity(intent);

	}

}
