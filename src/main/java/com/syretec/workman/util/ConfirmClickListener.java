/*
 * Dismisses its dialog and then, if a callback was given, calls its onConfirm with the clicked
 * view.
 */
package com.syretec.workman.util;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final Dialog dialog;
    final DialogHelper.DialogClickListener callback;

    ConfirmClickListener(DialogHelper owner, Dialog dialog, DialogHelper.DialogClickListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs, so a dialog the callback shows is not
        // affected by this dismiss.
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm(v);
        }
    }
}
