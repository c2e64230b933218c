package com.syretec.workman.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * One row of the list dialog: closes the dialog and reports the row's index.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final DialogHelper owner;
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;
    final int index;

    DialogButtonClickListener(DialogHelper owner, DialogInterface.OnClickListener listener, Dialog dialog, int index) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onClick(dialog, index);
    }
}
