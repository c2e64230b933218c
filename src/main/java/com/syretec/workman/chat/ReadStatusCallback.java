/*
 * Receives the IM client's result for marking one message as read. On success it broadcasts the
 * unread-count refresh action, sets the same status on the in-memory Message so the caller's
 * object matches storage, and forwards the boolean result.
 */
package com.syretec.workman.chat;

import android.content.Intent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ReadStatusCallback extends RongIMClient.ResultCallback {
    final ImManager manager;
    final Message message;
    final ImManager.ValueCallback callback;

    ReadStatusCallback(ImManager manager, Message message, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        onReadStatusSaved((Boolean) o);
    }

    public void onReadStatusSaved(Boolean data) {
        Intent intent = new Intent("com.syretec.workman.ACTION_IM_UN_READ_COUNT");
        manager.context.sendBroadcast(intent);
        message.setReceivedStatus(new Message.ReceivedStatus(1));
        callback.accept(data);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
