/*
 * Confirm-dialog handler for deleting an announcement. Confirming asks ImManager to delete the
 * long-pressed message by its id, and AnnouncementDeleteCallback updates the list afterwards;
 * cancelling leaves the message untouched.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.chat.ImManager;
import com.syretec.workman.util.DialogHelper;

class AnnouncementDeleteConfirmListener implements DialogHelper.DialogClickListener {
    final AnnouncementLongClickListener parent;

    AnnouncementDeleteConfirmListener(AnnouncementLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(View v) {
        ImManager.getInstance().deleteMessage(parent.message.getMessageId(), new AnnouncementDeleteCallback(this));
    }

    @Override
    public void onCancel(View v) {

    }
}
