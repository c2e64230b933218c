package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

/**
 * Dialog listener for AttestOfficialActivity. Confirm calls loadBanners() (the submit request); cancel does nothing.
 */
class AttestOfficialClickListener2 implements DialogHelper.DialogClickListener {
    final AttestOfficialActivity activity;

    AttestOfficialClickListener2(AttestOfficialActivity attestOfficialActivity) {
        this.activity = attestOfficialActivity;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    public void onConfirm(View view) {
        this.activity.loadBanners();
    }
}
