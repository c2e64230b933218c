/*
 * Runs once the IM manager has marked a message read, and redraws the found-message list so that
 * rows re-read their read status.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

/**
 * Mark-as-read Callback.
 */
class MessageSendCallback implements ImManager.ValueCallback {
    final MessageClickListener2 parent;

    MessageSendCallback(MessageClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object value) {
        parent.adapter.notifyDataSetChanged();
    }
}
