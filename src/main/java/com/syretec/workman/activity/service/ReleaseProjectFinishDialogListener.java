/*
 * Dialog listener for ReleaseProjectActivity in which confirming closes the screen and cancelling
 * leaves the user on the form.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class ReleaseProjectFinishDialogListener implements DialogHelper.DialogClickListener {

    final ReleaseProjectActivity activity;

    ReleaseProjectFinishDialogListener(ReleaseProjectActivity activity) {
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
