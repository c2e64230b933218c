/*
 * Confirm handler for the delete dialog opened by a long press on a message row; confirming asks
 * ImManager to delete that message by its id, and cancelling does nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.chat.ImManager;
import com.syretec.workman.util.DialogHelper;

class DeleteConfirmListener2 implements DialogHelper.DialogClickListener {

    final MessageLongClickListener longListener;

    DeleteConfirmListener2(MessageLongClickListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public void onConfirm(View v) {
        ImManager.getInstance().deleteMessage(longListener.message.getMessageId(), new DeleteResultCallback(this));
    }

    @Override
    public void onCancel(View v) {

    }
}
