/*
 * Positive button of the scanner's no-product dialog: asks CaptureActivity to restart the preview
 * with no delay, then closes the dialog.
 */
package com.lu9.activity.qr;

import android.content.DialogInterface;

class RestartPreviewOnClickListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;

    RestartPreviewOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.restartPreviewAfterDelay(0);
        dialogInterface.dismiss();
    }
}
