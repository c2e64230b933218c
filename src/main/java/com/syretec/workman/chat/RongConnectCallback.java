/*
 * Receives the outcome of the connect started by ImManager.connectRongIM. An incorrect token or
 * any other error is only logged. On success, the optional caller callback gets the returned
 * string first, and then the event handler's RongIM setup runs if that handler instance exists.
 */
package com.syretec.workman.chat;

import com.syretec.workman.util.Logger;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    RongConnectCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        onConnected((String) o);
    }

    @Override
    public void onTokenIncorrect() {
        Logger.println("RongIM---onTokenIncorrect");
    }

    public void onConnected(String userToken) {
        Logger.println("RongIM---onSuccess");
        if (callback != null) {
            callback.accept(userToken);
        }

        if (ImEventHandler.getInstance() != null) {
            ImEventHandler.getInstance().setupRongIm();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.println("RongIM---onError");
    }
}
