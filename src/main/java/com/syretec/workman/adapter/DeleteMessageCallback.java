/*
 * After the IM manager accepts the deletion, this stops voice playback on the row, removes the
 * message at the long-pressed position and redraws the list. It then calls onEmpty on the
 * adapter's emptyListener whenever one is set.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.chat.ImManager;

//删除消息接口回调
class DeleteMessageCallback implements ImManager.ValueCallback {
    final DeleteConfirmListener3 parent;

    DeleteMessageCallback(DeleteConfirmListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object value) {
        parent.parent.voice.stopPlayback();
        parent.parent.adapter.messages.remove(parent.parent.position);
        parent.parent.adapter.notifyDataSetChanged();
        if (null != parent.parent.adapter.emptyListener) {
            parent.parent.adapter.emptyListener.onEmpty();
        }
    }
}
