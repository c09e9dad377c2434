/*
 * Click target installed by PersonalSetHandler once a safe code exists; it opens the screen for
 * changing that code.
 */
package com.lu9.activity;

import android.content.Intent;
import android.view.View;

class ModifySafeCodeClickListener implements View.OnClickListener{
	final PersonalSetHandler parent;

	ModifySafeCodeClickListener(PersonalSetHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity, ModdifySafeCodeActivity.class);
		parent.activity.startActivity(intent);
	}

}
