/*
 * Receives the delete-confirm dialog's buttons. Confirm asks the adapter to delete the address at
 * the parent listener's position; cancel does nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

/***
 * Address Item Delete Dialog Listener
 */
class ItemDeleteDialogListener implements DialogHelper.DialogClickListener {
    final ItemDeleteClickListener parent;

    ItemDeleteDialogListener(ItemDeleteClickListener p) {
        parent = p;
    }

    @Override
    public void onConfirm(View v) {
        parent.adapter.deleteAddress(parent.position);
    }

    @Override
    public void onCancel(View v) {

    }
}
