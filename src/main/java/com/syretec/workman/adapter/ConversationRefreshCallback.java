/*
 * When ImManager answers the mark-read request, redraws the whole MessageListAdapter so each
 * unread dot is worked out again.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

class ConversationRefreshCallback implements ImManager.ValueCallback {

    final MessageClickListener listener;

    ConversationRefreshCallback(MessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        listener.outer.notifyDataSetChanged();
    }
}
