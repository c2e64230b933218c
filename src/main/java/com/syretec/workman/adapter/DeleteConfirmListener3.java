/*
 * Runs when the user confirms deleting a found-help message. It asks the IM manager to delete the
 * long-pressed message by its id, and DeleteMessageCallback updates the list afterwards.
 * Cancelling does nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.chat.ImManager;
import com.syretec.workman.util.DialogHelper;

/**
 * Delete Confirm Listener.
 */
class DeleteConfirmListener3 implements DialogHelper.DialogClickListener {
    final MessageLongClickListener2 parent;

    DeleteConfirmListener3(MessageLongClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(View v) {
        ImManager.getInstance().deleteMessage(parent.message.getMessageId(),
                new DeleteMessageCallback(this));
    }

    @Override
    public void onCancel(View v) {

    }
}
