/*
 * Submit click on the remark screen; all checking and sending is left to the activity's
 * validateAndSubmit.
 */
package com.lu9.activity;

import android.view.View;

class ModifyRemarkSubmitListener implements View.OnClickListener {
	final ModdifyRemarkActivity activity;

	ModifyRemarkSubmitListener(ModdifyRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.validateAndSubmit();
	}
}
