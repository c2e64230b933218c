package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

/**
 * Confirming the leave dialog drops the edits and closes the screen.
 */
class AddressEditCancelCallback implements DialogHelper.DialogClickListener {
    private final AddressEditActivity activity;

    AddressEditCancelCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.finish();
    }

    @Override
    public void onCancel(View v) {
    }
}
