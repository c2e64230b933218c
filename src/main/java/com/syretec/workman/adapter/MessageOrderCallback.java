/*
 * Passed to ImManager when deleting a message that has no parsable order; its result is ignored.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

class MessageOrderCallback implements ImManager.ValueCallback {

    final MessageListAdapter adapter;

    MessageOrderCallback(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object value) {

    }
}
