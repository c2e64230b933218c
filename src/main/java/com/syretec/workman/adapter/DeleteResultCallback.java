/*
 * Runs once ImManager answers the message deletion. It removes the entry at the long-pressed
 * position from MessageListAdapter.messages, redraws the list, and calls the adapter's empty
 * listener when one is set.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

class DeleteResultCallback implements ImManager.ValueCallback {

    final DeleteConfirmListener2 confirm;

    DeleteResultCallback(DeleteConfirmListener2 confirm) {
        this.confirm = confirm;
    }

    @Override
    public void accept(Object value) {
        confirm.longListener.outer.messages.remove(confirm.longListener.position);
        confirm.longListener.outer.notifyDataSetChanged();
        if (confirm.longListener.outer.emptyListener != null) {
            confirm.longListener.outer.emptyListener.onEmpty();
        }
    }
}
