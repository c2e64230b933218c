package com.syretec.workman.util;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final Dialog dialog;
    final DialogHelper.DialogClickListener callback;

    DismissClickListener(DialogHelper owner, Dialog dialog, DialogHelper.DialogClickListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Closed first, like ConfirmClickListener; a null callback just closes the dialog.
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel(v);
        }
    }
}
