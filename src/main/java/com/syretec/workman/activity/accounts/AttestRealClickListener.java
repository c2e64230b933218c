/*
 * Starts the real-name image uploads when the confirm dialog is accepted, by calling
 * uploadImages() on AttestRealActivity; cancel does nothing and nothing is sent.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

class AttestRealClickListener implements DialogHelper.DialogClickListener {
    final AttestRealActivity activity;

    AttestRealClickListener(AttestRealActivity attestRealActivity) {
        this.activity = attestRealActivity;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    public void onConfirm(View view) {
        this.activity.uploadImages();
    }
}
