/*
 * Handles a choice from the conversation long-press menu that ImEventHandler builds. Index 0 pins
 * or unpins the conversation, 1 removes it, and 2 clears its unread status. Any other index, such
 * as the cancel entry, only closes the dialog.
 */
package com.syretec.workman.chat;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

class ConversationMenuListener implements DialogInterface.OnClickListener {

    final ImEventHandler outer;
    /**
     * The conversation the menu was opened for; its type and target id address every SDK call
     * below.
     */
    final UIConversation conversation;

    ConversationMenuListener(ImEventHandler outer, UIConversation conversation) {
        this.outer = outer;
        this.conversation = conversation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes whichever entry is picked.
        dialog.dismiss();
        if (which == 0) {
            // Passes the negation of isTop, so a pinned conversation is unpinned and an unpinned
            // one is pinned.
            RongIM.getInstance().getRongIMClient().setConversationToTop(conversation.getConversationType(),
                    conversation.getConversationTargetId(),
                    !conversation.isTop(),
                    new TopResultCallback(this));
        } else if (which == 1) {
            RongIM.getInstance().getRongIMClient().removeConversation(
                    conversation.getConversationType(), conversation.getConversationTargetId());
        } else if (which == 2) {
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(conversation.getConversationType(),
                    conversation.getConversationTargetId());
        }
    }
}
