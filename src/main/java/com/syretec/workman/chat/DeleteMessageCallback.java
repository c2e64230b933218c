/*
 * Receives the IM client's result for the single-message delete requested by
 * ImManager.deleteMessage. On success it broadcasts the unread-count refresh action through the
 * manager's context and then forwards the boolean result to the caller.
 */
package com.syretec.workman.chat;

import android.content.Intent;

import io.rong.imlib.RongIMClient;

class DeleteMessageCallback extends RongIMClient.ResultCallback {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    DeleteMessageCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        onMessagesDeleted((Boolean) o);
    }

    public void onMessagesDeleted(Boolean data) {
        Intent intent = new Intent("com.syretec.workman.ACTION_IM_UN_READ_COUNT");
        manager.context.sendBroadcast(intent);
        callback.accept(data);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
