/*
 * Dialog callback for the insufficient-points notice that PointsCheckRunnable shows: the confirm
 * button only closes the dialog, and cancel is ignored.
 */
package com.lu9.activity;

import android.app.AlertDialog;

import com.lu9.utils.DialogUtils.DialogCommand;

class DismissDialogCommand implements DialogCommand {
    final PointsCheckRunnable parent;

    DismissDialogCommand(PointsCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void cancel(AlertDialog dialog, String msg) {
        // do nothing
    }

    @Override
    public void enter(AlertDialog dialog, String msg) {
        dialog.dismiss();
    }
}
