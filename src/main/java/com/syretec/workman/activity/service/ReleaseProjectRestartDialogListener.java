package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class ReleaseProjectRestartDialogListener implements DialogHelper.DialogClickListener {

    final ReleaseProjectEditCallback callback;

    ReleaseProjectRestartDialogListener(ReleaseProjectEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(View v) {
        // Confirming puts the edited project on sale again; declining simply closes the screen.
        callback.activity.requestProjectDetail(callback.activity.project.getId());
    }

    @Override
    public void onCancel(View v) {
        callback.activity.finish();
    }
}
