/*
 * Listener for the delete confirmation in AddressEditActivity. Confirming starts deleteAddress,
 * while cancelling leaves the address and the editor untouched.
 */
package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

/**
 * Confirming the delete dialog deletes the address.
 */
class AddressEditSaveCallback implements DialogHelper.DialogClickListener {
    private final AddressEditActivity activity;

    AddressEditSaveCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View v) {
        activity.deleteAddress();
    }

    @Override
    public void onCancel(View v) {
    }
}
