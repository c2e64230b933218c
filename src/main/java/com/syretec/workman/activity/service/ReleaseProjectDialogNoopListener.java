/*
 * Dialog listener whose confirm and cancel both do nothing, for ReleaseProjectActivity dialogs
 * where neither button should trigger further work.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class ReleaseProjectDialogNoopListener implements DialogHelper.DialogClickListener {

    final ReleaseProjectActivity activity;

    ReleaseProjectDialogNoopListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {

    }

    @Override
    public void onCancel(View v) {

    }
}
