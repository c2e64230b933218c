/*
 * Receives the result of ConversationMenuListener pinning or unpinning a conversation; both
 * success and error are accepted without any action.
 */
package com.syretec.workman.chat;

import io.rong.imlib.RongIMClient;

class TopResultCallback extends RongIMClient.ResultCallback<Boolean> {

    final ConversationMenuListener listener;

    TopResultCallback(ConversationMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
