/*
 * Button handler for the safe-code result dialog: it dismisses that dialog first, then finishes
 * the activity, so no dialog window outlives it.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.view.View;

class SafeCodeDialogClickListener implements View.OnClickListener {
	final ModdifySafeCodeActivity activity;
	final AlertDialog dialog;

	SafeCodeDialogClickListener(ModdifySafeCodeActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
