/*
 * Runs after a message is marked read and re-binds every row, so MessageAdapter redraws the unread
 * dot.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

class AnnouncementReadCallback implements ImManager.ValueCallback {
    final AnnouncementClickListener parent;

    AnnouncementReadCallback(AnnouncementClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        parent.adapter.notifyDataSetChanged();
    }
}
