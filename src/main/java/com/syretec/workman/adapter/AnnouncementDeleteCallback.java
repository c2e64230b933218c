/*
 * Runs after the IM layer deletes an announcement. It removes the row at the index captured at
 * long-press time, refreshes the list and tells the empty listener, which may be null and is then
 * skipped.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

class AnnouncementDeleteCallback implements ImManager.ValueCallback {
    final AnnouncementDeleteConfirmListener parent;

    AnnouncementDeleteCallback(AnnouncementDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object o) {
        parent.parent.adapter.messages.remove(parent.parent.position);
        parent.parent.adapter.notifyDataSetChanged();
        if (parent.parent.adapter.emptyListener != null) {
            parent.parent.adapter.emptyListener.onEmpty();
        }
    }
}
